/*
 * Tests IfmExpointHelper against a test plug-in of IInstBalanceCalcSecondDev that is registered as
 * a service and answers through static fields. The caller's balance list must stay as it is when
 * the plug-in answers null or an empty list, and be replaced by the converted plug-in entries when
 * it answers with any. The ledger extension points must fall back to "" and null.
 */
package kd.tmc.ifm.expoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.tmc.ifm.expoint.ExtPlanCallResult;
import kd.sdk.tmc.ifm.expoint.IInstBalanceCalcSecondDev;
import kd.tmc.fbp.common.model.interest.PlanCallResult;

public class IfmExpointHelperTest {

    /** What the plug-in answers; null (the default) keeps it out of other tests. */
    static List<ExtPlanCallResult> answer;
    /**
     * Holds the account passed to the plug-in; it is set only while answer is non-null, so calls
     * that answer null leave it unchanged.
     */
    static DynamicObject seen;

    /** Registered in src/test/resources/META-INF/services. */
    public static class Plugin implements IInstBalanceCalcSecondDev {
        @Override
        public List<ExtPlanCallResult> getExtInstBalance(DynamicObject innerAcct, DynamicObject currency, Date beginDate, Date endDate) {
            if (answer != null) {
                seen = innerAcct;
            }
            return answer;
        }
    }

    private static Date day(String iso) {
        return Date.from(LocalDate.parse(iso).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @AfterEach
    void off() {
        // The plug-in is found through the service registration in other test classes too, so
        // answer goes back to null after each test.
        answer = null;
    }

    @Test
    void pluginBalancesReplaceTheCallersOnlyWhenGiven() {
        PlanCallResult own = new PlanCallResult();
        own.setPayInt(true);
        List<PlanCallResult> balances = new ArrayList<>(List.of(own));
        DynamicObject acct = new DynamicObject("ifm_inneracct");
        // The first call meets a null answer and the second an empty list; after both, balances
        // must still hold only own.
        IfmExpointHelper.instBalanceCalcSecondDev(balances, acct, null, day("2024-01-01"), day("2024-01-31"));
        answer = List.of();
        IfmExpointHelper.instBalanceCalcSecondDev(balances, acct, null, day("2024-01-01"), day("2024-01-31"));
        assertEquals(List.of(own), balances);

        ExtPlanCallResult ext = new ExtPlanCallResult();
        ext.setBizDate(day("2024-01-10"));
        ext.setPrinciple(new BigDecimal("500"));
        answer = List.of(ext);
        // One plug-in entry replaces the caller's list: the size stays 1, but the date and
        // principle come from ext, and isPayInt is false where own had true, so own is no longer
        // in the list.
        IfmExpointHelper.instBalanceCalcSecondDev(balances, acct, null, day("2024-01-01"), day("2024-01-31"));
        assertSame(acct, seen);
        assertEquals(1, balances.size());
        assertEquals(day("2024-01-10"), balances.get(0).getBizDate());
        assertEquals(new BigDecimal("500"), balances.get(0).getPrinciple());
        assertFalse(balances.get(0).isPayInt());
    }

    @Test
    void ledgerPointsFallBackWithoutPlugin() {
        // Both ledger points are called with a null first argument.
        assertEquals("", IfmExpointHelper.getDailyGLBalanceSql(null, "1", "2"));
        assertNull(IfmExpointHelper.getPeriodStartDateAndBalance(null));
    }
}
