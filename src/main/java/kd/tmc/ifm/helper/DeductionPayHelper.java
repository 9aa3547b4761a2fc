/*
 * Records deduction payment results on ifm_deduction bills and passes them to the
 * fs_agentdeduction bills they came from. payConfirm, payBack and payCancel each load the bills
 * named by the beans and set the matching rows to succeeded, failed with a message, or back to in
 * progress. All three save and then call payStatusWriteBack, which copies the header realamount
 * and each row's status and comment onto source bills linked by sourcebillid and sourceentryid.
 * revertDeductionBill turns a settlement bill that came from a deduction row into a payCancel
 * call. Bean validation runs before confirm and back, but not before cancel.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.bean.DeductionPayBean;
import kd.tmc.ifm.enums.DeductionPayTypeEnum;
import kd.tmc.ifm.enums.PayStatusEnum;

/**
 * 付款扣款单服务辅助
 */
public class DeductionPayHelper {

    /**
     * 根据付款扣款单的付款结果回写代发扣款单对应分录行
     *
     * @param deductions 付款扣款单
     */
    public static void payStatusWriteBack(DynamicObject[] deductions) {

        // 查找赋值了来源单的付款扣款单
        Object[] sourceBillIds = Arrays.stream(deductions).filter(o -> EmptyUtil.isNoEmpty(o.get("sourcebillid"))).map(d -> d.get("sourcebillid")).toArray();

        // 找不到来源单ID的付款扣款单(无需处理)
        if (EmptyUtil.isEmpty(sourceBillIds)) {
            return;
        }

        // Only deductions that carry a source bill id reach this load, and source ids that do not
        // load are ignored.
        DynamicObject[] agentDeductions = BusinessDataServiceHelper.load(sourceBillIds, EntityMetadataCache.getDataEntityType("fs_agentdeduction"));

        // 找不到来源单的付款扣款单(无需处理)
        if (EmptyUtil.isEmpty(agentDeductions)) {
            return;
        }

        // 实扣金额映射
        Map<Long, BigDecimal> deductionAmountMap = Arrays.stream(deductions)
                .collect(Collectors.toMap(o -> o.getLong("sourcebillid"), o -> o.getBigDecimal("realamount"), (v1, v2) -> v2));

        // 填充实扣金额
        for (DynamicObject agentDeduction : agentDeductions) {
            // deductionAmountMap is keyed by sourcebillid. When several deductions share one
            // source bill, the last one's realamount is used.
            BigDecimal deductionAmount = deductionAmountMap.get(agentDeduction.getLong("id"));
            if (deductionAmount != null) {
                agentDeduction.set("realamount", deductionAmount);
            }
        }

        // 付款扣款单分录行
        List<DynamicObject> deductionsEntryRows = Arrays.stream(deductions)
                .map(d -> d.getDynamicObjectCollection("entryentity"))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        // 代发扣款单分录行
        List<DynamicObject> agentDeductionsEntryRows = Arrays.stream(agentDeductions)
                .map(d -> d.getDynamicObjectCollection("entryentity"))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        // 填充付款状态与退回信息
        for (DynamicObject agentDeductionsEntryRow : agentDeductionsEntryRows) {
            // Every deduction row is compared with every agent row. An agent row takes its status
            // and comment from the matching row whose sourceentryid equals its primary key, and
            // the last match wins.
            for (DynamicObject deductionsEntryRow : deductionsEntryRows) {
                if (Objects.equals(deductionsEntryRow.get("sourceentryid"), agentDeductionsEntryRow.getPkValue())) {
                    agentDeductionsEntryRow.set("paystatus", deductionsEntryRow.get("paystatus"));
                    agentDeductionsEntryRow.set("returncomment", deductionsEntryRow.get("returncomment"));
                }
            }
        }

        // 保存代发扣款单
        TmcOperateServiceHelper.execOperate("save","fs_agentdeduction", agentDeductions, OperateOption.create());
    }


    /**
     * 将资金结算退回至扣款单
     * @param transBill 资金结算单
     */
    public static void revertDeductionBill(DynamicObject transBill){
        // Only settlement bills whose source bill type is ifm_deduction are reverted. The ids are
        // cast directly to Long.
        if (!"ifm_deduction".equals(transBill.getString("sourcebilltype"))) {
            return;
        }
        Long deductionBillId = (Long) transBill.get("sourcebillid");
        Long sourceBillEntryId = (Long) transBill.get("sourcebillentryid");
        // Both the bill id and the entry row id must be present. A single bean is built, and it
        // goes through payCancel without bean validation.
        if (EmptyUtil.isNoEmpty(deductionBillId) && EmptyUtil.isNoEmpty(sourceBillEntryId)){
            List<DeductionPayBean> deductionPayBeans = new ArrayList<>(10);
            DeductionPayBean deductionPayBean = new DeductionPayBean();
            deductionPayBean.setBillId(deductionBillId);
            deductionPayBean.setEntryRowId(sourceBillEntryId);
            deductionPayBeans.add(deductionPayBean);
            payCancel(deductionPayBeans);
        }
    }

    /**
     * 扣款确认
     *
     * @param deductionPayBeans 付款对象
     */
    public static void payConfirm(List<DeductionPayBean> deductionPayBeans) {

        // Validation runs before any load, so one bad bean aborts the whole batch.
        checkDeductionPayBean(deductionPayBeans, DeductionPayTypeEnum.CONFIRM);

        Object[] billIds = deductionPayBeans.stream().map(DeductionPayBean::getBillId).distinct().toArray();

        DynamicObject[] deductions = BusinessDataServiceHelper.load(billIds, EntityMetadataCache.getDataEntityType("ifm_deduction"));

        // When no bill loads, nothing is saved and nothing is written back.
        if (deductions.length == 0) {
            return;
        }

        for (DynamicObject deduction : deductions) {

            DynamicObjectCollection entry = deduction.getDynamicObjectCollection("entryentity");

            // 计算实收金额
            BigDecimal realAmount = BigDecimal.ZERO;

            for (DynamicObject row : entry) {

                for (DeductionPayBean deductionPayBean : deductionPayBeans) {
                    // A row changes only when both the bill id and the row id match a bean. Beans
                    // for other bills are ignored.
                    if (Objects.equals(deduction.getPkValue(), deductionPayBean.getBillId()) && Objects.equals(row.getPkValue(), deductionPayBean.getEntryRowId())) {
                        row.set("paystatus", PayStatusEnum.SUCCEED.getValue());
                    }
                }

                // 每行只计入一次
                if (Objects.equals(row.get("paystatus"), PayStatusEnum.SUCCEED.getValue())) {
                    // The sum covers every succeeded row, including rows that succeeded in earlier
                    // calls. For example, a newly confirmed 100, an earlier 50 and an in-progress
                    // 30 give 150.
                    realAmount = realAmount.add(row.getBigDecimal("payamount"));
                }
            }

            // 回写到单据头
            BigDecimal amount = deduction.getBigDecimal("receiveamount");
            // The exception is thrown before the save, so no bill in the batch is persisted, even
            // bills already updated in memory.
            if (realAmount.compareTo(amount) > 0) {
                throw new KDBizException(ResManager.loadKDString("实际扣款金额不能大于扣款金额。", "DeductionPayHelper_0", "tmc-ifm-common"));
            }
            deduction.set("realamount", realAmount);
        }

        TmcOperateServiceHelper.execOperate("save", "ifm_deduction", deductions, OperateOption.create());

        // 回写到代发扣款单
        payStatusWriteBack(deductions);
    }

    /**
     * 扣款退回
     *
     * @param deductionPayBeans 付款对象
     */
    public static void payBack(List<DeductionPayBean> deductionPayBeans) {

        // Each bean must carry a return message. Unlike confirm and cancel, this method does not
        // recompute realamount.
        checkDeductionPayBean(deductionPayBeans, DeductionPayTypeEnum.BACK);


        Object[] billIds = deductionPayBeans.stream().map(DeductionPayBean::getBillId).distinct().toArray();

        DynamicObject[] deductions = BusinessDataServiceHelper.load(billIds, EntityMetadataCache.getDataEntityType("ifm_deduction"));

        if (deductions.length == 0) {
            return;
        }

        for (DynamicObject deduction : deductions) {

            DynamicObjectCollection entry = deduction.getDynamicObjectCollection("entryentity");

            for (DynamicObject row : entry) {

                for (DeductionPayBean deductionPayBean : deductionPayBeans) {
                    if (Objects.equals(deduction.getPkValue(), deductionPayBean.getBillId()) && Objects.equals(row.getPkValue(), deductionPayBean.getEntryRowId())) {
                        // The bean's message becomes the row's return comment, which
                        // payStatusWriteBack then copies to the agent row.
                        row.set("paystatus", PayStatusEnum.FAILED.getValue());
                        row.set("returncomment", deductionPayBean.getReturnMessage());
                    }
                }
            }
        }

        TmcOperateServiceHelper.execOperate("save", "ifm_deduction", deductions, OperateOption.create());

        // 回写到代发扣款单
        payStatusWriteBack(deductions);
    }

    /**
     * 扣款撤销
     *
     * @param deductionPayBeans 付款对象
     */
    public static void payCancel(List<DeductionPayBean> deductionPayBeans) {

        // No validation is done here, so bean fields are used as given.
        Object[] billIds = deductionPayBeans.stream().map(DeductionPayBean::getBillId).distinct().toArray();

        DynamicObject[] deductions = BusinessDataServiceHelper.load(billIds, EntityMetadataCache.getDataEntityType("ifm_deduction"));

        if (deductions.length == 0) {
            return;
        }

        Map<Long, DynamicObject> idToDOMap = new HashMap<>(16);

        for (DynamicObject deduction : deductions) {
            idToDOMap.put(deduction.getLong("id"), deduction);
        }

        for (DeductionPayBean deductionPayBean : deductionPayBeans) {

            DynamicObject deductionDO = idToDOMap.get(deductionPayBean.getBillId());

            // Beans whose bill did not load are skipped.
            if (deductionDO == null) {
                continue;
            }

            DynamicObjectCollection entry = deductionDO.getDynamicObjectCollection("entryentity");

            for (DynamicObject row : entry) {
                if (Objects.equals(row.getPkValue(), deductionPayBean.getEntryRowId())) {
                    row.set("paystatus", PayStatusEnum.DOING.getValue());
                    // Clearing the comment drops any return message left by an earlier payBack.
                    row.set("returncomment", null);
                }
            }
        }

        // 计算实收金额
        for (DynamicObject deduction : deductions) {

            DynamicObjectCollection entry = deduction.getDynamicObjectCollection("entryentity");

            // realamount is recomputed for every loaded bill after the reset, so cancelled rows
            // drop out. For example, succeeded rows of 100 and 50 with the 50 cancelled give 100.
            BigDecimal realAmount = BigDecimal.ZERO;

            for (DynamicObject row : entry) {

                if (Objects.equals(row.get("paystatus"), PayStatusEnum.SUCCEED.getValue())) {
                    realAmount = realAmount.add(row.getBigDecimal("payamount"));
                }
            }

            deduction.set("realamount", realAmount);
        }

        TmcOperateServiceHelper.execOperate("save", "ifm_deduction", deductions, OperateOption.create());

        // 回写到代发扣款单
        payStatusWriteBack(deductions);
    }

    /**
     * 检查收款扣款对象。
     *
     * @param deductionPayBeans 收款扣款对象。
     */
    private static void checkDeductionPayBean(List<DeductionPayBean> deductionPayBeans, DeductionPayTypeEnum payType) {

        // The beans are checked in order, and the first failure throws. The checks cover a null
        // bean, then a missing bill id, then a missing entry row id.
        for (DeductionPayBean deductionPayBean : deductionPayBeans) {

            if (deductionPayBean == null) {
                throw new KDBizException(ResManager.loadKDString("实体不能为空。", "DeductionPayHelper_1", "tmc-ifm-common"));
            }

            if (Objects.isNull(deductionPayBean.getBillId())) {
                throw new KDBizException(ResManager.loadKDString("单据ID不能为空。", "DeductionPayHelper_2", "tmc-ifm-common"));
            }

            if (Objects.isNull(deductionPayBean.getEntryRowId())) {
                throw new KDBizException(ResManager.loadKDString("分录行ID不能为空。", "DeductionPayHelper_3", "tmc-ifm-common"));
            }

            // A return message is required only when the pay type is BACK.
            if (Objects.equals(payType, DeductionPayTypeEnum.BACK)
                    && StringUtils.isEmpty(deductionPayBean.getReturnMessage())) {
                throw new KDBizException(ResManager.loadKDString("返回信息不能为空。", "DeductionPayHelper_4", "tmc-ifm-common"));
            }
        }
    }

}
