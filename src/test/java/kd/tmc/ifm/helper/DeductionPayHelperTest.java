/*
 * Drives the deduction pay write-back against an in-memory Store. setUp saves an agent bill with
 * two rows, then a deduction bill that points at it through sourcebillid and whose rows point at
 * the agent rows through sourceentryid. Tests feed DeductionPayBean batches to DeductionPayHelper.
 * Each assertion compares a text snapshot of a reloaded bill, so it shows what was saved on the
 * deduction bill and what was copied back to the agent bill.
 */
package kd.tmc.ifm.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.ifm.bean.DeductionPayBean;

class DeductionPayHelperTest {

    private DynamicObject agent;
    private DynamicObject deduction;
    private Long id;

    @BeforeEach
    void setUp() {
        // Each test starts from an empty Store, so no ids or rows from an earlier test can match.
        Store.clear();
        agent = new DynamicObject("fs_agentdeduction");
        agent.getDynamicObjectCollection("entryentity").addNew();
        agent.getDynamicObjectCollection("entryentity").addNew();
        Store.save(agent);
        deduction = new DynamicObject("ifm_deduction");
        deduction.set("sourcebillid", agent.getPkValue());
        deduction.set("receiveamount", new BigDecimal("150"));
        for (int i = 0; i < 2; i++) {
            DynamicObject row = deduction.getDynamicObjectCollection("entryentity").addNew();
            row.set("payamount", new BigDecimal(i == 0 ? "100" : "50"));
            row.set("paystatus", "doing");
            // Row i of the deduction bill links to row i of the agent bill, so a change to
            // deduction row 0 is expected on agent row 0.
            row.set("sourceentryid", agent.getDynamicObjectCollection("entryentity").get(i).getPkValue());
        }
        Store.save(deduction);
        id = (Long) deduction.getPkValue();
    }

    /**
     * Primary key of deduction row i as saved in setUp; beans pass it as the entry row id.
     */
    private Long row(int i) {
        return (Long) deduction.getDynamicObjectCollection("entryentity").get(i).getPkValue();
    }

    private static DeductionPayBean bean(Long billId, Long rowId, String message) {
        DeductionPayBean bean = new DeductionPayBean();
        bean.setBillId(billId);
        bean.setEntryRowId(rowId);
        bean.setReturnMessage(message);
        return bean;
    }

    /** "realamount status/comment status/comment" of the stored bill. */
    private static String state(DynamicObject bill) {
        // Reloads by primary key and entity name, so the snapshot reflects only what the helper
        // saved and not changes held in memory.
        DynamicObject b = TmcDataServiceHelper.loadSingle(bill.getPkValue(), bill.getDataEntityType().getName());
        StringBuilder s = new StringBuilder(b.getBigDecimal("realamount").toPlainString());
        b.getDynamicObjectCollection("entryentity")
            .forEach(r -> s.append(' ').append(r.get("paystatus")).append('/').append(r.get("returncomment")));
        return s.toString();
    }

    @Test
    void confirmBackCancelAndRevertAreWrittenBackToTheAgentBill() {
        DeductionPayHelper.payConfirm(List.of(bean(id, row(0), null)));
        // Confirming row 0 sets realamount to that row's payamount of 100; the identical agent
        // snapshot shows that realamount and row statuses are copied to the agent bill.
        assertEquals("100 succeed/null doing/null", state(deduction));
        assertEquals("100 succeed/null doing/null", state(agent));
        DeductionPayHelper.payBack(List.of(bean(id, row(1), "no funds")));
        assertEquals("100 succeed/null failed/no funds", state(agent));
        // Cancelling row 0 takes its 100 back out of realamount and returns the row to doing,
        // while row 1 keeps its failure and message.
        DeductionPayHelper.payCancel(List.of(bean(id, row(0), null)));
        assertEquals("0 doing/null failed/no funds", state(agent));

        DynamicObject trans = new DynamicObject("ifm_transhandlebill");
        trans.set("sourcebilltype", "ifm_deduction");
        trans.set("sourcebillid", id);
        trans.set("sourcebillentryid", row(1));
        // A transfer bill pointing at deduction row 1 reverts that row to doing and clears its
        // return comment on both bills.
        DeductionPayHelper.revertDeductionBill(trans);
        assertEquals("0 doing/null doing/null", state(deduction));
        assertEquals("0 doing/null doing/null", state(agent));
    }

    private static String error(Executable call) {
        return assertThrows(KDBizException.class, call).getMessage();
    }

    @Test
    void badBeansAndOverpaymentThrowAndSaveNothing() {
        // row 1 succeeded earlier: 100 + 50 is over the receive amount of 120
        deduction.set("receiveamount", new BigDecimal("120"));
        deduction.getDynamicObjectCollection("entryentity").get(1).set("paystatus", "succeed");
        Store.save(deduction);
        assertEquals("实际扣款金额不能大于扣款金额。", error(() -> DeductionPayHelper.payConfirm(List.of(bean(id, row(0), null)))));
        // 100 + 50 = 150 would exceed 120, so the confirm is refused and nothing is stored:
        // realamount stays 0 and row 0 stays doing.
        assertEquals("0 doing/null succeed/null", state(deduction));
        // The agent rows were never written, so both status and comment read null.
        assertEquals("0 null/null null/null", state(agent));

        // payBack needs a return message, whereas payConfirm above succeeded without one.
        assertEquals("返回信息不能为空。", error(() -> DeductionPayHelper.payBack(List.of(bean(id, row(0), null)))));
        assertEquals("实体不能为空。", error(() -> DeductionPayHelper.payConfirm(Collections.singletonList(null))));
        assertEquals("单据ID不能为空。", error(() -> DeductionPayHelper.payBack(List.of(bean(null, row(0), "x")))));
        // one bad bean stops the whole batch
        assertEquals("分录行ID不能为空。", error(() -> DeductionPayHelper.payConfirm(List.of(bean(id, row(0), null), bean(id, null, null)))));
        assertEquals("0 doing/null succeed/null", state(deduction));
    }
}
