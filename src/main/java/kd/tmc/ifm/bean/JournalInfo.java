/*
 * One cashier-journal entry that JournalBookHelper builds from a settlement bill and sends, as
 * JSON, to the cashier's book service. The bank account record travels only in memory: it is left
 * out of the JSON, where its id already goes as accountBankId.
 */
package kd.tmc.ifm.bean;

import java.math.BigDecimal;
import java.util.Date;

import com.alibaba.fastjson.annotation.JSONField;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 日记账登记信息
 */
public class JournalInfo {

    /**
     * A primitive int, so an unset source reads as 0 rather than null and is always present when
     * the object is written out.
     */
    private int source;
    /**
     * Also a primitive: an unset direction reads as 0, which callers cannot tell apart from a
     * deliberate 0.
     */
    private int direction;
    private Long orgId;
    /**
     * Set separately from accountBank, and nothing here keeps the id and the record in step.
     * Whoever fills one must fill the other, since only this id survives serialization.
     */
    private Long accountBankId;
    /**
     * Lives only in memory. The annotations on both accessors keep it out of written JSON and
     * leave it null on any object parsed back from JSON.
     */
    private DynamicObject accountBank;
    private Long currencyId;
    /**
     * Debit and credit are independent fields. This class neither zeroes one when the other is set
     * nor checks them against each other.
     */
    private BigDecimal debitAmount;
    private BigDecimal creditAmount;
    private BigDecimal exchangeRate;
    /**
     * Stored as given: it is not derived here from the amounts and exchangeRate, so the caller
     * must keep the three consistent.
     */
    private BigDecimal localAmount;
    /**
     * Six separate dates follow, each set on its own. None defaults to another, so any left unset
     * stays null.
     */
    private Date bizDate;
    private Date bookDate;
    private Date payDate;
    /**
     * fastjson takes JSON keys from the getter names, so this field travels under the key "pd".
     * Renaming getPd would change the key the receiving side sees.
     */
    private Date pd;
    private Date traceDate;
    /**
     * The getter is all lowercase after "get", so the JSON key is "preparationdate" rather than a
     * camel-case form.
     */
    private Date preparationdate;
    private Long cashierId;
    private String description;
    /**
     * An id, whereas settlementNumber below is free text. The two are independent and neither is
     * looked up from the other.
     */
    private Long settlementTypeId;
    private String settlementNumber;
    /**
     * The source bill is described by three separate values: type, number and id. None is derived
     * from another here.
     */
    private String sourceBillType;
    private String sourceBillNumber;
    private Long sourceBillId;
    /**
     * The entry's own bill number, held apart from sourceBillNumber.
     */
    private String billno;
    private String bankCheckFlag;
    private String batchNo;
    /**
     * The counterparty fields are plain text, not ids, so they are sent exactly as the caller set
     * them.
     */
    private String oppUnit;
    private String oppAcctNumber;
    private String oppBank;

    /**
     * 获取来源
     */
    public int getSource() {
        return source;
    }

    /**
     * 设置来源
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 获取收付方向
     */
    public int getDirection() {
        return direction;
    }

    /**
     * 设置收付方向
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 获取组织ID
     */
    public Long getOrgId() {
        return orgId;
    }

    /**
     * 设置组织ID
     */
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * 获取银行账户ID
     */
    public Long getAccountBankId() {
        return accountBankId;
    }

    /**
     * 设置银行账户ID
     */
    public void setAccountBankId(Long accountBankId) {
        this.accountBankId = accountBankId;
    }

    /**
     * 获取银行账户
     */
    @JSONField(serialize = false, deserialize = false)
    public DynamicObject getAccountBank() {
        return accountBank;
    }

    /**
     * 设置银行账户
     */
    @JSONField(serialize = false, deserialize = false)
    public void setAccountBank(DynamicObject accountBank) {
        this.accountBank = accountBank;
    }

    /**
     * 获取币别ID
     */
    public Long getCurrencyId() {
        return currencyId;
    }

    /**
     * 设置币别ID
     */
    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * 获取借方金额
     */
    public BigDecimal getDebitAmount() {
        return debitAmount;
    }

    /**
     * 设置借方金额
     */
    public void setDebitAmount(BigDecimal debitAmount) {
        this.debitAmount = debitAmount;
    }

    /**
     * 获取贷方金额
     */
    public BigDecimal getCreditAmount() {
        return creditAmount;
    }

    /**
     * 设置贷方金额
     */
    public void setCreditAmount(BigDecimal creditAmount) {
        this.creditAmount = creditAmount;
    }

    /**
     * 获取汇率
     */
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    /**
     * 设置汇率
     */
    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * 获取本位币金额
     */
    public BigDecimal getLocalAmount() {
        return localAmount;
    }

    /**
     * 设置本位币金额
     */
    public void setLocalAmount(BigDecimal localAmount) {
        this.localAmount = localAmount;
    }

    /**
     * 获取业务日期
     */
    public Date getBizDate() {
        return bizDate;
    }

    /**
     * 设置业务日期
     */
    public void setBizDate(Date bizDate) {
        this.bizDate = bizDate;
    }

    /**
     * 获取记账日期
     */
    public Date getBookDate() {
        return bookDate;
    }

    /**
     * 设置记账日期
     */
    public void setBookDate(Date bookDate) {
        this.bookDate = bookDate;
    }

    /**
     * 获取付款日期
     */
    public Date getPayDate() {
        return payDate;
    }

    /**
     * 设置付款日期
     */
    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    /**
     * 获取支付日期
     */
    public Date getPd() {
        return pd;
    }

    /**
     * 设置支付日期
     */
    public void setPd(Date pd) {
        this.pd = pd;
    }

    /**
     * 获取交易日期
     */
    public Date getTraceDate() {
        return traceDate;
    }

    /**
     * 设置交易日期
     */
    public void setTraceDate(Date traceDate) {
        this.traceDate = traceDate;
    }

    /**
     * 获取制单日期
     */
    public Date getPreparationdate() {
        return preparationdate;
    }

    /**
     * 设置制单日期
     */
    public void setPreparationdate(Date preparationdate) {
        this.preparationdate = preparationdate;
    }

    /**
     * 获取出纳ID
     */
    public Long getCashierId() {
        return cashierId;
    }

    /**
     * 设置出纳ID
     */
    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    /**
     * 获取摘要
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置摘要
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取结算方式ID
     */
    public Long getSettlementTypeId() {
        return settlementTypeId;
    }

    /**
     * 设置结算方式ID
     */
    public void setSettlementTypeId(Long settlementTypeId) {
        this.settlementTypeId = settlementTypeId;
    }

    /**
     * 获取结算号
     */
    public String getSettlementNumber() {
        return settlementNumber;
    }

    /**
     * 设置结算号
     */
    public void setSettlementNumber(String settlementNumber) {
        this.settlementNumber = settlementNumber;
    }

    /**
     * 获取来源单据类型
     */
    public String getSourceBillType() {
        return sourceBillType;
    }

    /**
     * 设置来源单据类型
     */
    public void setSourceBillType(String sourceBillType) {
        this.sourceBillType = sourceBillType;
    }

    /**
     * 获取来源单据编号
     */
    public String getSourceBillNumber() {
        return sourceBillNumber;
    }

    /**
     * 设置来源单据编号
     */
    public void setSourceBillNumber(String sourceBillNumber) {
        this.sourceBillNumber = sourceBillNumber;
    }

    /**
     * 获取来源单据ID
     */
    public Long getSourceBillId() {
        return sourceBillId;
    }

    /**
     * 设置来源单据ID
     */
    public void setSourceBillId(Long sourceBillId) {
        this.sourceBillId = sourceBillId;
    }

    /**
     * 获取单据编号
     */
    public String getBillno() {
        return billno;
    }

    /**
     * 设置单据编号
     */
    public void setBillno(String billno) {
        this.billno = billno;
    }

    /**
     * 获取对账标识码
     */
    public String getBankCheckFlag() {
        return bankCheckFlag;
    }

    /**
     * 设置对账标识码
     */
    public void setBankCheckFlag(String bankCheckFlag) {
        this.bankCheckFlag = bankCheckFlag;
    }

    /**
     * 获取批次号
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * 设置批次号
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * 获取对方单位
     */
    public String getOppUnit() {
        return oppUnit;
    }

    /**
     * 设置对方单位
     */
    public void setOppUnit(String oppUnit) {
        this.oppUnit = oppUnit;
    }

    /**
     * 获取对方账号
     */
    public String getOppAcctNumber() {
        return oppAcctNumber;
    }

    /**
     * 设置对方账号
     */
    public void setOppAcctNumber(String oppAcctNumber) {
        this.oppAcctNumber = oppAcctNumber;
    }

    /**
     * 获取对方开户行
     */
    public String getOppBank() {
        return oppBank;
    }

    /**
     * 设置对方开户行
     */
    public void setOppBank(String oppBank) {
        this.oppBank = oppBank;
    }
}
