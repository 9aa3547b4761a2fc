/*
 * Names one deduction row whose payment result a caller reports: the ifm_deduction bill, its entry
 * row, and the message that comes with a payment sent back.
 */
package kd.tmc.ifm.bean;

/**
 * 扣款付款结果
 */
public class DeductionPayBean {

    private Long billId;
    private Long entryRowId;
    private String returnMessage;

    /**
     * 获取付款扣款单ID
     */
    public Long getBillId() {
        return billId;
    }

    /**
     * 设置付款扣款单ID
     */
    public void setBillId(Long billId) {
        this.billId = billId;
    }

    /**
     * 获取分录行ID
     */
    public Long getEntryRowId() {
        return entryRowId;
    }

    /**
     * 设置分录行ID
     */
    public void setEntryRowId(Long entryRowId) {
        this.entryRowId = entryRowId;
    }

    /**
     * 获取退回信息
     */
    public String getReturnMessage() {
        return returnMessage;
    }

    /**
     * 设置退回信息
     */
    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
}
