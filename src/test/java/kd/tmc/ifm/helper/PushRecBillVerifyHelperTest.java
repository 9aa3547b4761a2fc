/*
 * Checks that the current interest bill check passes a bill in status C by returning null, and
 * returns the fixed prompt for status B.
 */
package kd.tmc.ifm.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;

class PushRecBillVerifyHelperTest {

    @Test
    void onlyAnAuditedBillPasses() {
        DynamicObject bill = new DynamicObject("ifm_currentintbill");
        bill.set("billstatus", "C");
        assertNull(PushRecBillVerifyHelper.verifyCurrentBankIntBill(bill));
        bill.set("billstatus", "B");
        assertEquals("请选择状态为“已审核”的单据。", PushRecBillVerifyHelper.verifyCurrentBankIntBill(bill));
    }
}
