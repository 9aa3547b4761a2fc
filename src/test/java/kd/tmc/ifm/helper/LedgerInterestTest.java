/*
 * Checks interest worked out from general ledger balances on the shared ledger, reset with account
 * 11 in the debit direction 1. Each test uses an interest object for org 1 in currency 7 at a
 * reference rate of 3.6, last settled on 31 December 2023. The object's only entry points at
 * account 11, the account the balances are read from.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static kd.tmc.ifm.helper.LedgerFixture.record;
import static kd.tmc.ifm.helper.LedgerFixture.voucher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;

class LedgerInterestTest {

    private DynamicObject intObject;

    @BeforeEach
    void setUp() {
        LedgerFixture.reset("1");
        intObject = record("ifm_intobject", 50L, "accountorg", record("bos_org", 1L), "currency", record("bd_currency", 7L),
            "lastintdate", day("2023-12-31"), "referrate", new BigDecimal("3.6"));
        intObject.getDynamicObjectCollection("intobjects").addNew().set("fbasedataid", record("bd_accountview", 11L));
    }

    @Test
    void accountInterestFollowsTheLedgerBalance() {
        // Two debits of 36000, one in December and one on 11 January, give a balance of 36000 up
        // to 10 January and 72000 from 11 January on.
        voucher(1, "2023-12-15", 200, "36000", null);
        voucher(2, "2024-01-11", 201, "36000", null);

        IntBillInfo info = InterestCalcHelper.callAccountInt(intObject, day("2024-01-30"), false, false);

        // 36000 x 3.6% x 10 / 360 + 72000 x 3.6% x 20 / 360
        assertEquals(new BigDecimal("180.00"), info.getAmount());
        // Asked for 10 to 11 January, the helper returns two balances, 36000 and 72000, whose
        // principals sum to 108000.
        List<PlanCallResult> balances = InterestCalcHelper.getBalanceList(intObject, day("2024-01-10"), day("2024-01-11"));
        assertEquals(2, balances.size());
        assertEquals(0, new BigDecimal("108000").compareTo(balances.stream()
            .map(PlanCallResult::getPrinciple).reduce(BigDecimal.ZERO, BigDecimal::add)));
    }

    @Test
    void missingBookOrPeriodIsABusinessError() {
        // No period covers 2025, so the lookup throws; once the store holds only the org, the
        // missing account book makes it throw as well.
        assertThrows(KDBizException.class,
            () -> GLAccountBalanceHelper.getBalance(intObject, day("2025-01-01"), day("2025-01-02")));
        Store.clear();
        Store.save(record("bos_org", 1L, "name", "Org"));
        assertThrows(KDBizException.class,
            () -> GLAccountBalanceHelper.getBalance(intObject, day("2024-01-01"), day("2024-01-02")));
    }
}
