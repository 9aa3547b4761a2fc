/*
 * Checks GLBalanceHelper.getBalance, which turns ledger vouchers built by LedgerFixture into a map
 * from each day of a range to that day's running balance. The tests cover the opening figure and
 * the number of days returned. They also check that the ledger queries are closed, that an assist
 * value filters the result, and that a missing book raises an error.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static kd.tmc.ifm.helper.LedgerFixture.voucher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.exception.KDBizException;
import kd.bos.stub.Store;

class GLBalanceHelperTest {

    @BeforeEach
    void setUp() {
        LedgerFixture.reset("1");
    }

    @Test
    void dailyBalanceStartsFromTheVoucherBeforeThePeriod() {
        voucher(1, "2023-12-15", 200, "100", null);
        voucher(2, "2024-01-02", 201, "20", null);
        voucher(3, "2024-01-05", 201, "50", null);
        voucher(4, "2024-01-10", 201, "-30", null);

        // 3 to 12 January inclusive gives 10 days. 3 January opens at 100 + 20 = 120 from the two
        // earlier vouchers, 9 January adds 50 for 170, and 12 January subtracts 30 for 140.
        Map<Date, BigDecimal> balance = GLBalanceHelper.getBalance(1L, 7L, 11L, null, null, day("2024-01-03"), day("2024-01-12"));

        assertEquals(10, balance.size());
        assertEquals(0, new BigDecimal("120").compareTo(balance.get(day("2024-01-03"))));
        assertEquals(0, new BigDecimal("170").compareTo(balance.get(day("2024-01-09"))));
        assertEquals(0, new BigDecimal("140").compareTo(balance.get(day("2024-01-12"))));
    }

    @Test
    void getBalanceReleasesItsLedgerQueries() {
        voucher(1, "2024-01-02", 201, "20", null);
        // Sessions are counted the same way before and after, so this query's own session cancels
        // out and any difference comes from getBalance.
        long before = openConnections();

        GLBalanceHelper.getBalance(1L, 7L, 11L, null, null, day("2024-01-03"), day("2024-01-12"));

        assertEquals(before, openConnections());
    }

    private static long openConnections() {
        try (DataSet sessions = DB.queryDataSet("sessions", new DBRoute("fi"),
                new SqlBuilder().append("select count(*) n from information_schema.sessions", Collections.emptyList()))) {
            return sessions.next().getBigDecimal("n").longValue();
        }
    }

    @Test
    void creditAccountAndAssistValueTurnTheSignAndFilter() {
        LedgerFixture.creditLedgerWithAssistValues();

        // Only ledger data for assist type bd_customer with value 77 is expected to count toward
        // these balances.
        Map<Date, BigDecimal> balance = GLBalanceHelper.getBalance(1L, 7L, 11L, "bd_customer", 77L, day("2024-01-04"), day("2024-01-06"));

        assertEquals(0, new BigDecimal("100").compareTo(balance.get(day("2024-01-04"))));
        assertEquals(0, new BigDecimal("150").compareTo(balance.get(day("2024-01-06"))));
    }

    @Test
    void missingBookIsABusinessError() {
        // Clearing the Store after the fixture's reset removes everything reset saved, so the call
        // must fail with a business error instead of returning an empty map.
        Store.clear();
        assertThrows(KDBizException.class,
            () -> GLBalanceHelper.getBalance(1L, 7L, 11L, null, null, day("2024-01-03"), day("2024-01-12")));
    }
}
