/*
 * Checks the trans detail helper as it builds detail records from bills, matches them by bank
 * check flag and picks ids by amount side. It also covers finding payee accounts and opening inner
 * details in a view. setUp clears both the store and the operation list kept by
 * TmcOperateServiceHelper. The matching test reads that list to see which operations ran, on which
 * entity and with which ids.
 */
package kd.tmc.ifm.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper.Operation;

class TransDetailHelperTest {

    @BeforeEach
    void clear() {
        Store.clear();
        TmcOperateServiceHelper.getOperations().clear();
    }

    /**
     * Each record is saved at once, so helper lookups find it and its key can be read.
     */
    private static DynamicObject rec(String entity, Object... kv) {
        DynamicObject d = new DynamicObject(entity);
        for (int i = 0; i < kv.length; i += 2) {
            d.set((String) kv[i], kv[i + 1]);
        }
        Store.save(d);
        return d;
    }

    @Test
    void createdDetailIsMatchedByItsBankCheckFlag() {
        DynamicObject bill = rec("ifm_transhandlebill", "billno", "T-1", "transtype", "agentpay", "sourcebilltype", "ifm_deduction");
        DynamicObject detail = TransDetailHelper.createTransDetail(bill);
        // The detail copies the bill's key, entity name, number and type. A bill sourced from
        // ifm_deduction is marked as bank withholding (1), and the detail starts as fromifm with
        // status C and type 0.
        assertEquals(List.of(bill.getPkValue(), "ifm_transhandlebill", "T-1", "agentpay", "1", "fromifm", "C", "0"),
            Stream.of("sourcebillid", "sourcebilltype", "bizrefno", "biztype", "isbankwithholding", "datasource", "billstatus", "receredtype")
                .map(detail::get).toList());
        detail.set("bankcheckflag", "BK1");
        Store.save(detail);
        // A bank-sourced detail carrying the same flag, which is kept out of the ids passed to the
        // match operation.
        rec("ifm_transdetail", "datasource", "frombank", "bankcheckflag", "BK1");

        // A set holding only a blank flag records no operation. The calls that include BK1 record
        // one matchbill each, on bei_intelpay for payments and bei_intelrec for receipts.
        TransDetailHelper.matchRecBillByBankCheckFlag(Set.of(" "));
        TransDetailHelper.matchPayBillByBankCheckFlag(Set.of("BK1", " "));
        TransDetailHelper.matchRecBillByBankCheckFlag(Set.of("BK1"));
        List<Operation> ops = TmcOperateServiceHelper.getOperations();
        assertEquals(List.of("matchbill bei_intelpay", "matchbill bei_intelrec"),
            ops.stream().map(o -> o.operationKey() + " " + o.entityName()).toList());
        // Only the key of the fromifm detail is passed, not the key of the frombank one.
        assertArrayEquals(new Object[] {detail.getPkValue()}, ops.get(0).ids());
    }

    @Test
    void typesAmountsAndPayeeAccounts() {
        DynamicObject rec = new DynamicObject("ifm_rectransbill");
        rec.set("transtype", "deposit");
        rec.set("sourcebilltype", "cas_recbill");
        // A receipt sourced from cas_recbill keeps deposit as its business type and is not
        // withholding; with transtype agentpay on a receipt, the business type stays null.
        DynamicObject detail = TransDetailHelper.createTransDetail(rec);
        assertEquals("deposit", detail.get("biztype"));
        assertEquals("0", detail.get("isbankwithholding"));
        rec.set("transtype", "agentpay");
        assertNull(TransDetailHelper.createTransDetail(rec).get("biztype"));

        DynamicObject row = new DynamicObject("ifm_transdetail");
        row.set("id", 9L);
        row.set("debitamount", new BigDecimal("0.00"));
        row.set("creditamount", new BigDecimal("50"));
        // The row is 0.00 on debit and 50 on credit, so it is picked only when the flag is false.
        assertEquals(List.of(), TransDetailHelper.getTransDetails(new DynamicObject[] {row}, true));
        assertEquals(List.of(9L), TransDetailHelper.getTransDetails(new DynamicObject[] {row}, false));

        assertTrue(TransDetailHelper.isNeedMatchCasBill("loaninterest"));
        assertFalse(TransDetailHelper.isNeedMatchCasBill("agentpay"));
        assertFalse(TransDetailHelper.isNeedMatchCasBill(null));

        // A payee account whose bd_accountbanks record links an inner account is returned. The id
        // of an am_accountbank record gives null, and so does a bill with no payee account.
        DynamicObject linked = rec("bd_accountbanks", "inneracct", rec("ifm_inneracct"));
        Object plain = rec("am_accountbank").getPkValue();
        assertEquals(linked.getPkValue(), TransDetailHelper.checkPayeeDetail(rec("cas_paybill", "payeeacctbank", linked.getPkValue())).getPkValue());
        assertNull(TransDetailHelper.checkPayeeDetail(rec("cas_paybill", "payeeacctbank", plain)));
        assertNull(TransDetailHelper.checkPayeeDetail(rec("cas_paybill")));
    }

    @Test
    void innerDetailsOpenAsBillOrListOrTip() {
        // Bill links from deduction 1 reach trans handle bill 11 and payment bill 12; only the
        // trans handle target is returned.
        rec("stub_billlink", "sourceentity", "ifm_deduction", "sourceid", 1L, "targetentity", "ifm_transhandlebill", "targetid", 11L);
        rec("stub_billlink", "sourceentity", "ifm_deduction", "sourceid", 1L, "targetentity", "cas_paybill", "targetid", 12L);
        assertEquals(List.of(11L), TransDetailHelper.getTransBills("ifm_deduction", List.of(1L)));
        DynamicObject one = rec("ifm_transdetail", "sourcebillid", 11L, "datasource", "fromifm");
        rec("ifm_transdetail", "sourcebillid", 12L, "datasource", "fromifm");
        DynamicObject a = rec("ifm_transdetail", "sourcebillid", 21L, "datasource", "fromifm");
        DynamicObject b = rec("ifm_transdetail", "sourcebillid", 21L, "datasource", "fromifm");
        rec("ifm_transdetail", "sourcebillid", 21L, "datasource", "frombank");

        IFormView view = new IFormView();
        // Deduction 1 leads to a single fromifm detail, so that detail opens as a bill in view
        // mode.
        TransDetailHelper.showInnerDetails(view, "ifm_deduction", List.of(1L));
        BillShowParameter bill = (BillShowParameter) view.getShownForms().get(0);
        assertEquals(List.of(one.getPkValue(), "ifm_transdetail", OperationStatus.VIEW, "内部明细账"),
            List.of(bill.getPkId(), bill.getFormId(), bill.getStatus(), bill.getCaption()));

        // For receipt 21 the ids are used as source bills directly. Its two fromifm details open
        // as a list, whose filter matches those two and not the detail of bill 11.
        TransDetailHelper.showInnerDetails(view, "ifm_rectransbill", List.of(21L));
        ListShowParameter list = (ListShowParameter) view.getShownForms().get(1);
        assertEquals(List.of("ifm_transdetail", "内部明细账列表"), List.of(list.getBillFormId(), list.getCaption()));
        QFilter ids = list.getListFilterParameter().getQFilters().get(0);
        assertTrue(ids.test(a) && ids.test(b) && !ids.test(one));

        // Deduction 2 has no links and the empty list has no ids; between them the two calls open
        // no form and leave a single tip.
        TransDetailHelper.showInnerDetails(view, "ifm_deduction", List.of(2L));
        TransDetailHelper.showInnerDetails(view, "ifm_deduction", List.of());
        assertEquals(2, view.getShownForms().size());
        assertEquals(List.of("没有关联的内部明细账"), view.getTips());
    }
}
