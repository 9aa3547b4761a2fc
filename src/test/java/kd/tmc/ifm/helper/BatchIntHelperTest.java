/*
 * Tests BatchIntHelper on the in-memory Store. It pushes an interest bill from a batch row whose
 * intdetail_tag JSON holds June's calculated details, writes bill numbers back to entry rows and
 * dates back to interest objects, and fills the loan interest grid and the intcategory combo on a
 * form model. Each test starts from a cleared store that holds one currency and one organisation.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

class BatchIntHelperTest {

    private DynamicObject cur;
    private DynamicObject org;

    @BeforeEach
    void setUp() {
        // Clearing the store stops records from earlier tests from turning up in these tests'
        // loads and queries.
        Store.clear();
        cur = rec("bd_currency");
        org = rec("bos_org");
        Store.save(cur, org);
    }

    private static DynamicObject rec(String entity, Object... kv) {
        return LedgerFixture.record(entity, null, kv);
    }

    private DynamicObject intObject(Object... kv) {
        DynamicObject o = rec("ifm_bankacctintobject", kv);
        o.set("currency", cur);
        o.set("referrate", new BigDecimal("3.6"));
        // The last interest day is 31 May, the day before the June period that tag calculates.
        o.set("lastintdate", day("2025-05-31"));
        Store.save(o);
        return o;
    }

    /** June's interest detail JSON: overdue 10.00 on -10000 from the 1st, normal 40.00 on 20000 from the 11th, listed last first. */
    private static String tag(DynamicObject intObject) {
        List<PlanCallResult> list = new ArrayList<>();
        for (Object[] b : new Object[][] {{"2025-06-01", -10000}, {"2025-06-11", 20000}}) {
            PlanCallResult plan = new PlanCallResult();
            plan.setBizDate(day((String) b[0]));
            plan.setPrinciple(new BigDecimal((Integer) b[1]));
            list.add(plan);
        }
        // With a basis of 360, the overdue detail is 10000 × 3.6% × 10 / 360 = 10.00 for 1 to 10
        // June, and the normal detail is 20000 × 3.6% × 20 / 360 = 40.00 for 11 to 30 June.
        IntBillInfo info = InterestCalcHelper.callAccountInt(intObject, day("2025-06-30"), true, false, list);
        Collections.reverse(info.getDetails());
        return JSON.toJSONString(info);
    }

    private static void assertNum(String expected, Object actual) {
        // compareTo ignores scale, so "50" matches 50.00.
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual), expected + " <> " + actual);
    }

    @Test
    void pushIntBillFromACalculatedRow() {
        DynamicObject scOrg = rec("bos_org");
        Store.save(scOrg);
        DynamicObject finOrg = rec("bd_finorginfo", "org", scOrg);
        DynamicObject acct = rec("bd_accountbanks");
        Store.save(finOrg, acct);
        DynamicObject intObject = intObject("intobject", acct, "org", org, "settlecenter", finOrg);
        DynamicObject row = rec("entry", "currency", cur, "intobject", intObject, "startdate", day("2025-06-01"),
            "enddate", day("2025-06-30"), "interestamt", BigDecimal.ONE, "intdetail_tag", tag(intObject));

        // The row's interestamt of 1 does not show up in the bill: amount and intamount are 50,
        // which is 10 + 40 from the tag's details.
        DynamicObject bill = BatchIntHelper.pushIntBill(row, "BATCH-1", "current", "ifm_currentintbill_bank");
        assertEquals("ifm_currentintbill_bank", bill.getDataEntityType().getName());
        assertEquals("BATCH-1", bill.getString("batchno"));
        assertEquals("current", bill.getString("biztype"));
        assertEquals("B", bill.getString("billstatus"));
        assertEquals("nowriteoff", bill.getString("writeoffstatus"));
        assertEquals(acct.getPkValue(), bill.get("inneracct"));
        assertEquals(org.getPkValue(), bill.get("org"));
        // scorg is the organisation of the bd_finorginfo record that the interest object names as
        // settlecenter.
        assertEquals(scOrg.getPkValue(), bill.get("scorg"));
        assertEquals(day("2025-06-30"), bill.getDate("interestday"));
        assertNum("50", bill.get("amount"));
        // deposit is 30000, which equals |-10000| + 20000.
        assertNum("30000", bill.get("deposit"));
        assertNum("50", bill.get("intamount"));
        DynamicObjectCollection entry = bill.getDynamicObjectCollection("entry");
        assertEquals(2, entry.size());
        // The bill's entry rows follow begin dates even though the tag lists the later detail
        // first.
        assertEquals(day("2025-06-01"), entry.get(0).getDate("inststartdate"));
        assertEquals(day("2025-06-10"), entry.get(0).getDate("instenddate"));
        assertEquals("overdue", entry.get(0).getString("intType"));
        assertNum("10", entry.get(0).get("instamount"));
        assertEquals("normal", entry.get(1).getString("intType"));
        // 11 to 30 June, counting both ends, is 20 days.
        assertEquals(20, entry.get(1).getInt("instdays"));
        assertNum("20000", entry.get(1).get("instprincipal"));
        assertNum("3.6", entry.get(1).get("intrate"));

        intObject.set("settlecenter", null);
        // With no settlement centre, a new push leaves scorg unset.
        assertNull(BatchIntHelper.pushIntBill(row, "BATCH-2", "current", "ifm_currentintbill_bank").get("scorg"));
    }

    @Test
    void writeBackIntDetailMatchesBillsByInterestObject() {
        DynamicObject o1 = intObject();
        DynamicObject o2 = intObject();
        DynamicObject bill1 = rec("ifm_currentintbill_bank", "billno", "INT-1", "intobject", o1);
        DynamicObject bill2 = rec("ifm_currentintbill_bank", "billno", "INT-2", "intobject", o2);
        Store.save(bill1, bill2);
        DynamicObjectCollection entry = new DynamicObjectCollection("entry");
        entry.addNew().set("intobject", o1);
        entry.addNew().set("intobject", o2);

        // Only bill1's id is passed, so only the row whose intobject matches bill1 gets its
        // number, its id and "success"; the second row stays empty.
        BatchIntHelper.writeBackIntDetail(entry, List.of(bill1.getPkValue()));
        assertEquals("INT-1", entry.get(0).getString("intdetailnum"));
        assertEquals(bill1.getPkValue(), entry.get(0).get("intbillid"));
        assertEquals("success", entry.get(0).getString("status"));
        assertNull(entry.get(1).get("intdetailnum"));
        assertNull(entry.get(1).get("status"));
    }

    @Test
    void writeBackIntObjectStampsTheSettledOrPreAccruedDay() {
        DynamicObject o1 = intObject("name", "A");
        DynamicObject o2 = intObject();
        DynamicObject bill1 = rec("ifm_currentintbill_bank", "intobject", o1, "begindate", day("2025-06-01"), "interestday", day("2025-06-30"));
        DynamicObject bill2 = rec("ifm_currentintbill_bank", "intobject", o2, "begindate", day("2025-06-11"), "interestday", day("2025-07-31"));

        // bill1 with (true, false) sets lastintdate to its interestday, 30 June, and keeps name.
        // bill2 with (false, false) sets lastintdate to 10 June, the day before its begindate of
        // 11 June. bill2 with (true, true) then sets lastpreintdate to 31 July and leaves
        // lastintdate alone.
        BatchIntHelper.writeBackIntObject(new DynamicObject[] {bill1}, true, false);
        BatchIntHelper.writeBackIntObject(new DynamicObject[] {bill2}, false, false);
        BatchIntHelper.writeBackIntObject(new DynamicObject[] {bill2}, true, true);
        // Reloading from the store checks what was saved, not the objects held in memory.
        DynamicObject saved1 = TmcDataServiceHelper.loadSingle(o1.getPkValue(), "ifm_bankacctintobject");
        DynamicObject saved2 = TmcDataServiceHelper.loadSingle(o2.getPkValue(), "ifm_bankacctintobject");
        assertEquals(day("2025-06-30"), saved1.getDate("lastintdate"));
        assertEquals("A", saved1.getString("name"));
        assertNull(saved1.getDate("lastpreintdate"));
        assertEquals(day("2025-06-10"), saved2.getDate("lastintdate"));
        assertEquals(day("2025-07-31"), saved2.getDate("lastpreintdate"));
    }

    private static List<String> values(ComboEdit combo) {
        List<String> values = new ArrayList<>();
        combo.getComboItems().forEach(item -> values.add(item.getValue()));
        return values;
    }

    @Test
    void loanIntDetailInfoFillsTheGridInBeginDateOrder() {
        IFormView view = new IFormView();
        ComboEdit combo = new ComboEdit();
        view.addControl("intcategory", combo);
        AbstractFormDataModel model = new AbstractFormDataModel(rec("ifm_intbill_batch_loan"));
        DynamicObject entry = rec("entry", "currency", cur, "intdetail_tag", tag(intObject()));

        // On a loan batch the combo gets three categories, intentry is shown, sofrintentry is
        // hidden, and only intentry is refreshed.
        BatchIntHelper.loanIntDetailInfo(entry, new AbstractFormPlugin(view), model);
        assertEquals(List.of("normal", "overdue", "extend"), values(combo));
        assertEquals(Boolean.TRUE, view.getVisible().get("intentry"));
        assertEquals(Boolean.FALSE, view.getVisible().get("sofrintentry"));
        assertEquals(List.of("intentry"), view.getUpdatedKeys());
        DynamicObjectCollection grid = model.getDataEntity().getDynamicObjectCollection("intentry");
        assertEquals(2, grid.size());
        assertEquals(day("2025-06-01"), grid.get(0).getDate("intstartdate"));
        // On the first row, intdate equals the start date of 1 June.
        assertEquals(day("2025-06-01"), grid.get(0).getDate("intdate"));
        assertEquals("overdue", grid.get(0).getString("intcategory"));
        assertEquals(day("2025-06-11"), grid.get(1).getDate("intstartdate"));
        assertEquals(day("2025-06-30"), grid.get(1).getDate("intenddate"));
        assertEquals(cur.getPkValue(), grid.get(1).get("intcurrency"));
        // The basis of 360 agrees with 40 = 20000 × 3.6% × 20 / 360.
        assertEquals(360, grid.get(1).getInt("basis"));
        assertNum("40", grid.get(1).get("entryinterestamt"));
    }

    /** The combo's values after showing an entry without details on a model of that entity. */
    private List<String> comboAfter(String entity, Object interestType, Object currentIntType) {
        IFormView view = new IFormView();
        ComboEdit combo = new ComboEdit();
        // The combo starts with one "currentint" item, so a returned list of exactly that item
        // means it was left alone.
        combo.setComboItems(List.of(new ComboItem(new LocaleString("x"), "currentint")));
        view.addControl("intcategory", combo);
        if (currentIntType != null) {
            view.getFormShowParameter().getCustomParams().put("currentinttype", currentIntType);
        }
        AbstractFormDataModel model = new AbstractFormDataModel(rec(entity, "interesttype", interestType));
        // The entry has no intdetail_tag, so the grid must stay empty and nothing may be
        // refreshed.
        BatchIntHelper.loanIntDetailInfo(rec("entry", "currency", cur), new AbstractFormPlugin(view), model);
        assertTrue(model.getDataEntity().getDynamicObjectCollection("intentry").isEmpty());
        assertTrue(view.getUpdatedKeys().isEmpty());
        return values(combo);
    }

    @Test
    void currentInterestKeepsItsComboItems() {
        // The combo keeps its item for the current batch, for the loan batch with a currentinttype
        // parameter, and for the pre batch whose interesttype is currentint.
        assertEquals(List.of("currentint"), comboAfter("ifm_intbill_batch_current", null, null));
        assertEquals(List.of("currentint"), comboAfter("ifm_intbill_batch_loan", null, "1"));
        assertEquals(List.of("currentint"), comboAfter("ifm_intbill_batch_pre", "currentint", null));
        // Only the pre batch with interesttype loanint has its items replaced, by three
        // categories.
        assertEquals(3, comboAfter("ifm_intbill_batch_pre", "loanint", null).size());
    }
}
