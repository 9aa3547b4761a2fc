/*
 * Builds batch interest bills from selected rows and writes their results back to the records they
 * touch. pushIntBill turns a row into an unsaved interest bill: it parses the row's intdetail_tag
 * JSON into an IntBillInfo, whose totals fill the header and whose details become entry lines.
 * writeBackIntDetail copies the numbers and ids of generated bills back onto source rows, matched
 * by interest object. writeBackIntObject stamps a last-interest or last-pre-interest date onto the
 * interest objects when bills are audited or unaudited. loanIntDetailInfo shows the same detail
 * JSON in a form's intentry grid.
 */
package kd.tmc.ifm.helper;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcViewInputHelper;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.enums.WriteOffStatusEnum;

/**
 * @Description 批量付息单 辅助服务类
 */
public class BatchIntHelper {

    /**
     * Collects one date per interest object id and then stores it on the loaded
     * ifm_bankacctintobject records. If two bills share an interest object, the later bill in the
     * array wins, because the map put overwrites. When unauditing, a begin date of the 10th writes
     * the 9th, so the object reads as settled only up to the day before the cancelled period.
     */
    public static void writeBackIntObject(DynamicObject[] bankIntBills, boolean isAudit, boolean isPreInt) {
        Map<Object, Date> bankIntObjectMap = new HashMap<>(bankIntBills.length);
        for (DynamicObject bankIntBill : bankIntBills) {
            Object intObjectId = bankIntBill.getDynamicObject("intobject").getPkValue();
            // 审核时回写单据的结息日，反审核时回写开始日的前一天，表示撤销
            Date interestDay;
            if (isAudit) {
                interestDay = bankIntBill.getDate("interestday");
            } else {
                interestDay = DateUtils.getLastDay(bankIntBill.getDate("begindate"), 1);
            }
            bankIntObjectMap.put(intObjectId, interestDay);
        }
        Set<Object> bankIntObjectIds = bankIntObjectMap.keySet();
        // Only objects found by id are updated. Ids that do not load are silently dropped.
        // isPreInt decides whether the pre-interest date or the settled interest date is
        // rewritten.
        DynamicObject[] bankIntObjects = TmcDataServiceHelper.load("ifm_bankacctintobject", "lastintdate,lastpreintdate,intobject,interestway,enable,status", new QFilter[]{new QFilter("id", "in", bankIntObjectIds)});
        String writeBackDate = isPreInt ? "lastpreintdate" : "lastintdate";
        for (DynamicObject bankIntObject : bankIntObjects) {
            Date bizDate = bankIntObjectMap.get(bankIntObject.getPkValue());
            bankIntObject.set(writeBackDate, bizDate);
        }
        SaveServiceHelper.update(bankIntObjects);
    }

    /**
     * The returned bill is not saved here, so the caller must persist it. It starts in submitted
     * status with no write-off, and its interest day equals the row's end date.
     */
    public static DynamicObject pushIntBill(DynamicObject row, String batchNo, String bizType, String entityName) {
        DynamicObject bankIntBill = TmcDataServiceHelper.newDynamicObject(entityName);
        bankIntBill.set("batchno", batchNo);
        bankIntBill.set("biztype", bizType);
        bankIntBill.set("currency", row.getDynamicObject("currency"));
        bankIntBill.set("billstatus", BillStatusEnum.SUBMIT.getValue());
        DynamicObject intObject = row.getDynamicObject("intobject");
        bankIntBill.set("intobject", intObject);
        // inneracct takes the primary key of the reference nested inside the interest object, not
        // the interest object's own key.
        bankIntBill.set("inneracct", intObject.getDynamicObject("intobject").getPkValue());
        bankIntBill.set("begindate", row.getDate("startdate"));
        bankIntBill.set("enddate", row.getDate("enddate"));
        bankIntBill.set("interestday", row.getDate("enddate"));
        // This value is provisional: fillIntAmount overwrites intamount with the sum of the detail
        // amounts.
        bankIntBill.set("intamount", row.getBigDecimal("interestamt"));
        bankIntBill.set("actualinstamt", row.getBigDecimal("actualinstamt"));
        bankIntBill.set("createtime", DateUtils.getCurrentTime());
        bankIntBill.set("creator", RequestContext.get().getCurrUserId());
        bankIntBill.set("org", intObject.getDynamicObject("org").getPkValue());
        bankIntBill.set("writeoffstatus", WriteOffStatusEnum.NO_WRITEOFF.getValue());
        IntBillInfo intBillInfo = JSON.parseObject(row.getString("intdetail_tag"), IntBillInfo.class);
        fillIntAmount(bankIntBill, intBillInfo);
        SettleIntWriteOffHelper.setScOrg(bankIntBill, intObject);
        // 单据分录
        List<IntBillDetailInfo> intDetails = intBillInfo.getDetails();
        DynamicObjectCollection intEntry = bankIntBill.getDynamicObjectCollection("entry");
        // The sort changes the parsed detail list in place, so entry lines are added in ascending
        // begin-date order.
        intDetails.sort(Comparator.comparing(IntBillDetailInfo::getBeginDate));
        for (IntBillDetailInfo intDetail : intDetails) {
            DynamicObject newEntry = intEntry.addNew();
            newEntry.set("inststartdate", intDetail.getBeginDate());
            newEntry.set("instenddate", intDetail.getEndDate());
            newEntry.set("instdays", intDetail.getDays());
            newEntry.set("instprincipal", intDetail.getPrinciple());
            newEntry.set("intrate", intDetail.getRate());
            // Every entry's category is fixed to normal. The interest type still comes from each
            // detail.
            newEntry.set("instctg", "normal");
            newEntry.set("instamount", intDetail.getAmount());
            newEntry.set("intType", intDetail.getIntType().getValue());
        }
        return bankIntBill;
    }

    /**
     * Source rows are matched to loaded ifm_currentintbill_bank bills by interest object id, not
     * by bill id. When two bills share an interest object, the first one loaded is kept. Rows with
     * no matching bill keep their current values and are not marked success.
     */
    public static void writeBackIntDetail(DynamicObjectCollection entry, List<Object> intDetailIds) {
        DynamicObject[] intDetails = TmcDataServiceHelper.load("ifm_currentintbill_bank", "billno,intobject", new QFilter[]{new QFilter("id", "in", intDetailIds)});
        Map<Object, DynamicObject> intDetailMap = Arrays.stream(intDetails).collect(Collectors.toMap(v->v.getDynamicObject("intobject").getPkValue(), Function.identity(), (o1, o2) -> o1, HashMap::new));
        for (DynamicObject row : entry) {
            DynamicObject intDetail = intDetailMap.get(row.getDynamicObject("intobject").getPkValue());
            if(EmptyUtil.isNoEmpty(intDetail)){
                row.set("intdetailnum", intDetail.getString("billno"));
                row.set("intbillid", intDetail.getPkValue());
                row.set("status", "success");
            }
        }
    }

    /**
     * The header amount comes straight from the parsed info, while deposit and intamount are
     * recomputed from the details. For example, details with principals 1000 and 2000 and amounts
     * 5 and 8 give a deposit of 3000 and an intamount of 13. An empty detail list gives zero for
     * both.
     */
    private static void fillIntAmount(DynamicObject bankIntBill, IntBillInfo intBillInfo) {
        bankIntBill.set("amount", intBillInfo.getAmount());
        List<IntBillDetailInfo> details = intBillInfo.getDetails();
        BigDecimal deposit = BigDecimal.ZERO;
        BigDecimal depositIntAmt = BigDecimal.ZERO;
        for (IntBillDetailInfo detail : details) {
            deposit = deposit.add(detail.getPrinciple());
            depositIntAmt = depositIntAmt.add(detail.getAmount());
        }
        bankIntBill.set("deposit", deposit);
        bankIntBill.set("intamount", depositIntAmt);
    }

    /**
     * The combo items are set up before the empty-tag return, so the category options are right
     * even when there is nothing to show.
     */
    public static void loanIntDetailInfo(DynamicObject entry, AbstractFormPlugin formPlugin, IDataModel dataModel) {
        formPlugin.getView().setVisible(Boolean.TRUE, "intentry");
        formPlugin.getView().setVisible(Boolean.FALSE, "sofrintentry");
        // 初始化利息类型下拉项
        initIntTypeComb(formPlugin, dataModel);
        Object currency = entry.getDynamicObject("currency").getPkValue();
        String callIntStr = entry.getString("intdetail_tag");
        if (EmptyUtil.isEmpty(callIntStr)) {
            return;
        }
        // Each detail becomes one grid row in begin-date order. The row's interest date repeats
        // the begin date, and the currency is the entry's currency.
        IntBillInfo intBillInfo = SerializationUtils.fromJsonString(callIntStr, IntBillInfo.class);
        List<IntBillDetailInfo> details = intBillInfo.getDetails();
        details.sort((first, second) -> first.getBeginDate().compareTo(second.getBeginDate()));
        List<Map<String, Object>> dataMap = new ArrayList<>(details.size());
        // 单据分录
        for (IntBillDetailInfo intDetail : details) {
            Map<String, Object> data = new HashMap<>();
            data.put("intstartdate", intDetail.getBeginDate());
            data.put("intenddate", intDetail.getEndDate());
            data.put("intentrydays", intDetail.getDays());
            data.put("intprinciple", intDetail.getPrinciple());
            data.put("intrate", intDetail.getRate());
            data.put("intdate", intDetail.getBeginDate());
            data.put("intcurrency", currency);
            data.put("entryinterestamt", intDetail.getAmount());
            data.put("basis", intDetail.getBasisDay());
            data.put("intcategory", intDetail.getIntType().getValue());
            dataMap.add(data);
        }
        // The batch fill changes only the model, so updateView is needed for the grid to show the
        // new rows.
        TmcViewInputHelper.batchFillEntity("intentry", (AbstractFormDataModel) dataModel, dataMap);
        formPlugin.getView().updateView("intentry");
    }

    /**
     * The combo is overridden only for non-current interest. Current-interest forms, and
     * pre-interest forms whose interest type is currentint, keep the items the control already
     * has.
     */
    private static void initIntTypeComb(AbstractFormPlugin formPlugin, IDataModel dataModel) {
        ComboEdit categoryComb = formPlugin.getControl("intcategory");
        Object currentIntType = formPlugin.getView().getFormShowParameter().getCustomParams().get("currentinttype");
        String pModelName = dataModel.getDataEntityType().getName();
        // 活期利息明细
        boolean isCurrentInt = EmptyUtil.isNoEmpty(currentIntType) || pModelName.equals("ifm_intbill_batch_current");
        // 生单预提+活期预提
        boolean isCurrentPre = pModelName.equals("ifm_intbill_batch_pre") && "currentint".equals(dataModel.getValue("interesttype"));
        // 非活期时，利息类型可选正常、逾期、展期利息
        if (!isCurrentInt && !isCurrentPre) {
            List<ComboItem> comboItems = new ArrayList<>(2);
            comboItems.add(new ComboItem(new LocaleString(ResManager.loadKDString("正常利息", "BatchIntHelper_0", "tmc-ifm-common")), "normal"));
            comboItems.add(new ComboItem(new LocaleString(ResManager.loadKDString("逾期利息", "BatchIntHelper_1", "tmc-ifm-common")), "overdue"));
            comboItems.add(new ComboItem(new LocaleString(ResManager.loadKDString("展期利息", "BatchIntHelper_2", "tmc-ifm-common")), "extend"));
            categoryComb.setComboItems(comboItems);
        }
    }
}
