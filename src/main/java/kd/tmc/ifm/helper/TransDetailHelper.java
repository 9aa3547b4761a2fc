/*
 * Builds, finds and matches internal transaction details. Bank check flags become ids of
 * ifm_transdetail rows whose datasource is fromifm, and those ids go to the "matchbill" operation
 * on bei_intelpay or bei_intelrec. createTransDetail fills an unsaved detail from a bill, using
 * the shared static counter for its sort number. showInnerDetails follows links from a source bill
 * to transfer bills and opens their details.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.ReceredtypeEnum;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.enums.TradeTypeEnum;
import kd.tmc.ifm.enums.TransTypeEnum;
import kd.tmc.ifm.resource.IfmBizResource;

/**
 * 交易明细相关处理，如根据银行对账码匹配单据
 */
public class TransDetailHelper {

    private static final Log logger = LogFactory.getLog(TransDetailHelper.class);


    /**
     * Shared by every createTransDetail call; it feeds sortno and is replaced with a fresh counter
     * at 1000.
     */
    private static AtomicInteger counter = new AtomicInteger(0);
    /**
     * 根据对账码自动匹配付款单
     */
    public static void matchPayBillByBankCheckFlag(Set<String> bankCheckFlags) {
        // Null, empty or all-blank flags give an empty list, so the match step returns early.
        List<Long> detailIds = getTransDetails(bankCheckFlags);
        matchBillByBankCheckFlag(detailIds, true);
    }

    /**
     * 根据对账码自动匹配收款单
     */
    public static void matchRecBillByBankCheckFlag(Set<String> bankCheckFlags) {
        List<Long> detailIds = getTransDetails(bankCheckFlags);
        matchBillByBankCheckFlag(detailIds, false);
    }

    /**
     * Does nothing for an empty list. isPay picks the entity whose "matchbill" operation runs on
     * the ids, and nothing from the operation comes back to the caller.
     */
    public static void matchBillByBankCheckFlag(List<Long> detailIds, boolean isPay) {
        if (EmptyUtil.isEmpty(detailIds)) {
            return;
        }
        String entityName = isPay ? "bei_intelpay" : "bei_intelrec";
        // Ids are joined with "、" for the log line.
        logger.info("matchbill:{}, billids:{}", entityName, detailIds.stream().map(String::valueOf).collect(Collectors.joining("、")));
        TmcOperateServiceHelper.execOperateWithoutThrow("matchbill", entityName, detailIds.toArray(), OperateOption.create());
    }

    /**
     * Keeps rows whose debitamount (pay) or creditamount (receipt) is non-zero. compareTo ignores
     * scale, so 0.00 counts as zero: a row with debit 0.00 and credit 50 is kept only when isPay
     * is false.
     */
    public static List<Long> getTransDetails(DynamicObject[] transDetailArr, boolean isPay) {
        return Arrays.stream(transDetailArr)
                .filter(o -> BigDecimal.ZERO.compareTo(o.getBigDecimal(isPay ? "debitamount" : "creditamount")) != 0)
                .map(o -> o.getLong("id")).collect(Collectors.toList());
    }

    public static boolean isNeedMatchCasBill(String transType){
        // The set is rebuilt on each call; any other type, including null, gives false.
        Set<String> transTypes = new HashSet<>();
        transTypes.add(TransTypeEnum.DEPOSIT.getValue());
        transTypes.add(TransTypeEnum.RELEASE.getValue());
        transTypes.add(TransTypeEnum.CURRENT_INTEREST.getValue());
        transTypes.add(TransTypeEnum.REVENUE.getValue());
        transTypes.add(TransTypeEnum.LOAN_REGAIN.getValue());
        transTypes.add(TransTypeEnum.LOAN_INTEREST.getValue());
        return transTypes.contains(transType);
    }

    private static List<Long> getTransDetails(Set<String> bankCheckFlags) {
        if(EmptyUtil.isEmpty(bankCheckFlags)){
            return Collections.emptyList();
        }

        // Blank flags are dropped, so a set holding only blanks queries nothing.
        List<String> bks = bankCheckFlags.stream().filter(s -> EmptyUtil.isNoEmpty(s)).collect(Collectors.toList());
        if(EmptyUtil.isEmpty(bks)){
            return Collections.emptyList();
        }

        // 查询来源为 fromifm 且对账码匹配的交易明细
        QFilter detailQF = new QFilter("datasource", "=", "fromifm");
        // Only details created here (datasource fromifm) are matched, since createTransDetail
        // writes that value.
        detailQF.and(new QFilter("bankcheckflag", "in", bks));
        DynamicObjectCollection details = QueryServiceHelper
            .query("ifm_transdetail", "id", detailQF.toArray());
        return details.stream().map(o -> o.getLong("id"))
            .collect(Collectors.toList());
    }

    /**
     * Returns the payee's bank account only when it is linked to an inner account. It returns null
     * when payeeacctbank is empty, when no bd_accountbanks row has that id, or when inneracct is
     * empty.
     */
    public static DynamicObject checkPayeeDetail(DynamicObject bill) {
        Object payeeAcct = bill.get("payeeacctbank");
        if(EmptyUtil.isEmpty(payeeAcct)) {
            return null;
        }

        QFilter qFilter = new QFilter("id", "=", payeeAcct);
        // Only the listed fields are loaded, so callers should read nothing else from the returned
        // object.
        DynamicObject[] accountBanks = BusinessDataServiceHelper.load("bd_accountbanks",
                "id,bank,company,bankaccountnumber,name,inneracct, scorg", new QFilter[]{qFilter});
        if(accountBanks == null || accountBanks.length == 0){
            return null;
        }

        DynamicObject accountBank = accountBanks[0];
        if(accountBank.getDynamicObject("inneracct") != null){
            return accountBank;
        }
        return null;
    }

    @Deprecated
    public static void setBankcheckflag(DynamicObject transBill, String genCode){
        transBill.set("bankcheckflag", genCode);
    }

    /**
     * The record is returned unsaved, so the caller must save it. The bill id fills uniqueseq,
     * detailid and sourcebillid, both amounts start at zero, and the status is audited with a
     * pending receipt state.
     */
    public static DynamicObject createTransDetail(DynamicObject bill) {
        DynamicObject transDetail = BusinessDataServiceHelper.newDynamicObject("ifm_transdetail");

        Date currentTime = DateUtils.getCurrentTime();
        String entityType = bill.getDataEntityType().getName();
        long currUserId = RequestContext.get().getCurrUserId();

        transDetail.set("uniqueseq", bill.getLong("id"));//唯一序号
        transDetail.set("detailid", bill.getLong("id"));
        transDetail.set("sourcebillid", bill.getLong("id"));
        transDetail.set("sourcebilltype", entityType);
        transDetail.set("modifytime", currentTime);
        transDetail.set("createtime", currentTime);
        transDetail.set("lastmodifytime", currentTime);
        transDetail.set("creator", currUserId);
        transDetail.set("modifier", currUserId);
        transDetail.set("datasource", "fromifm");
        transDetail.set("autorecorpay", "0");
        transDetail.set("bizrefno", bill.getString("billno"));
        transDetail.set("billstatus", BillStatusEnum.AUDIT.getValue());
        transDetail.set("receredtype", ReceredtypeEnum.Pending.getValue());
        transDetail.set("debitamount", BigDecimal.ZERO);
        transDetail.set("creditamount", BigDecimal.ZERO);

        // 序号生成
        int count = counter.incrementAndGet();
        // Counts run 1 to 1000 and then restart at 1, so count % 100000 equals count.
        if(count == 1000){
            counter = new AtomicInteger(0);
        }
        // sortno is current milliseconds times 100000 plus the count. For example, time t with
        // count 7 gives t*100000+7. A current time near 10^12 ms gives about 10^17, well inside a
        // long. The time is read again here, so it can differ from createtime.
        transDetail.set("sortno", DateUtils.getCurrentTime().getTime() * 100000 + count % 100000);

        // 业务类型
        String detailType = StringUtils.equals(entityType, "ifm_transhandlebill") ? "pay" : "rec";
        String bizType = TradeTypeEnum.translate(String.join("_", detailType, bill.getString("transtype")));
        transDetail.set("biztype", bizType);

        // 银企代扣
        String isbankWithHolding = "0";
        String sourceBillType = bill.getString("sourcebilltype");
        List<String> matchBills = Arrays.asList("ifm_deduction", "ifm_interestbill", "ifm_repaymentbill");
        // A source bill of one of these three types marks the detail as bank withholding, "1";
        // otherwise it is "0".
        if (matchBills.contains(sourceBillType)) {
            isbankWithHolding = "1";
        }
        transDetail.set("isbankwithholding", isbankWithHolding);
        return transDetail;
    }

    /**
     * Follows the tracked links from the source bills and keeps target ids only from
     * ifm_transhandlebill and ifm_rectransbill, mixed in one list. With no such targets the list
     * is empty.
     */
    public static List<Long> getTransBills(String srcEntity, List<Long> srcbillIds) {
        List<Long> billIds = new ArrayList<>();
        Map<String, HashSet<Long>> targetBillMap = BFTrackerServiceHelper
            .findTargetBills(srcEntity, srcbillIds.toArray(new Long[]{}));
        for (Map.Entry<String, HashSet<Long>> entry : targetBillMap.entrySet()) {
            if ("ifm_transhandlebill".equals(entry.getKey()) || "ifm_rectransbill"
                .equals(entry.getKey())) {
                billIds.addAll(entry.getValue());
            }
        }
        return billIds;
    }

    public static void showInnerDetails(IFormView view, String srcEntity, List<Long> srcbillIds) {
        if(EmptyUtil.isEmpty(srcbillIds)) {
            return;
        }

        // Transfer bill ids are used as they are; any other source is first mapped to its transfer
        // bills.
        if (!("ifm_transhandlebill".equals(srcEntity) || "ifm_rectransbill".equals(srcEntity))) {
            srcbillIds = getTransBills(srcEntity, srcbillIds);
        }
        DynamicObjectCollection transDetails = QueryServiceHelper.query("bei_transdetail", "id",
            new QFilter[]{new QFilter("sourcebillid", "in", srcbillIds),
                new QFilter("datasource", "=", "fromifm")});
        Set<Long> transDetailIds = transDetails.stream().map(o -> o.getLong("id"))
            .collect(Collectors.toSet());

        // With no matching details the user gets a tip, and no form opens.
        if (EmptyUtil.isEmpty(transDetailIds)) {
            view.showTipNotification(IfmBizResource.getNoDetail());
            return;
        }


        // A single detail opens as a read-only bill in a new main tab. Several open as a list
        // filtered to exactly those ids.
        if (transDetailIds.size() == 1) {
            BillShowParameter param = new BillShowParameter();
            param.setStatus(OperationStatus.VIEW);
            param.setPkId(transDetailIds.iterator().next());
            param.setFormId("ifm_transdetail");
            param.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            param.setCaption(IfmBizResource.getDetails());
            view.showForm(param);
        } else {
            ListShowParameter parameters = new ListShowParameter();
            parameters.setBillFormId("ifm_transdetail");
            parameters.getListFilterParameter().getQFilters()
                .add(new QFilter("id", "in", transDetailIds));
            parameters.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            parameters.setCaption(IfmBizResource.getDetailList());
            parameters.getCustomParams().put("detail", "detail");
            view.showForm(parameters);
        }
    }

}
