/*
 * Checks loan interest computed from loan bill 60, which has 100000 still unpaid at 3.6 percent
 * and was last settled on 31 December 2023.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static kd.tmc.ifm.helper.LedgerFixture.record;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.stub.Store;

class LoanInterestTest {

    @Test
    void loanInterestComesFromTheLoanService() {
        Store.clear();
        Store.save(record("cfm_loanbill", 60L, "notrepayamount", new BigDecimal("100000"), "interestrate", new BigDecimal("3.6"),
            "endinstdate", day("2023-12-31")));

        // 1 to 30 January counts 30 days, so 100000 x 3.6% x 30 / 360 = 300.00; the interest call
        // and the pre-interest call both give this.
        assertEquals(new BigDecimal("300.00"), InterestCalcHelper.callInt(60L, day("2024-01-01"), day("2024-01-30")).getAmount());
        assertEquals(new BigDecimal("300.00"), InterestCalcHelper.callPreInt(60L, day("2024-01-01"), day("2024-01-30")).getAmount());
        // repaid 36000 from the day after the last settlement: 36000 x 3.6% x 10 / 360
        assertEquals(new BigDecimal("36.00"), InterestCalcHelper.callInt(60L, day("2024-01-10"), new BigDecimal("36000")).getAmount());
    }
}
