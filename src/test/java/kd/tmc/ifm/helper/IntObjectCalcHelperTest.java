/*
 * Exercises the interest engine through InterestCalcHelper.callAccountInt with balance lists,
 * checking the total and each detail as amount@rate. Unless a product sets another basis, the
 * figures fit a 360-day year. For example, 10000 for the 10 days to 10 June at 3.6% gives 10000 ×
 * 0.036 × 10 / 360 = 10.00. Likewise, 20000 for the 20 days from 11 June gives 40.00.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;

/** The engine's rules, through callAccountInt with a balance list, over June 2025 (30 days). */
class IntObjectCalcHelperTest {

    private DynamicObject cur;

    @BeforeEach
    void setUp() {
        Store.clear();
        cur = new DynamicObject("bd_currency");
        Store.save(cur);
    }

    /** An interest object settled up to 31 May, at 3.6% unless the rate is null. */
    private DynamicObject intObject(String rate) {
        // The currency saved in setUp is attached so that a product stored for that currency can
        // be found.
        DynamicObject o = new DynamicObject("ifm_intobject");
        o.set("currency", cur);
        o.set("lastintdate", day("2025-05-31"));
        o.set("referrate", rate == null ? null : new BigDecimal(rate));
        return o;
    }

    private static void tier(DynamicObject o, String entry, String prefix, int begin, String point, String way) {
        DynamicObject row = o.getDynamicObjectCollection(entry).addNew();
        // Overdue entries use their own field names for band limits and float way; prefix picks
        // the matching float point field.
        boolean over = entry.startsWith("over");
        row.set(over ? "depositbegin" : "depositamtbegin", new BigDecimal(begin));
        row.set(over ? "depositend" : "depositamtend", new BigDecimal(999999999));
        row.set(prefix + "floatpoint", new BigDecimal(point));
        row.set(over ? "overfloatway" : "intfloatway", way);
    }

    /** Interest to 30 June on balances given as date, amount pairs; 10000 from 1 June and 20000 from 11 June by default. */
    private static IntBillInfo calc(DynamicObject o, boolean calOverInt, Object... dateAmounts) {
        if (dateAmounts.length == 0) {
            dateAmounts = new Object[] {"2025-06-01", 10000, "2025-06-11", 20000};
        }
        List<PlanCallResult> list = new ArrayList<>();
        for (int i = 0; i < dateAmounts.length; i += 2) {
            PlanCallResult plan = new PlanCallResult();
            plan.setBizDate(day((String) dateAmounts[i]));
            plan.setPrinciple(new BigDecimal((Integer) dateAmounts[i + 1]));
            list.add(plan);
        }
        return InterestCalcHelper.callAccountInt(o, day("2025-06-30"), calOverInt, false, list);
    }

    private static String amounts(IntBillInfo info) {
        StringBuilder s = new StringBuilder(info.getAmount().toPlainString());
        for (IntBillDetailInfo d : info.getDetails()) {
            s.append(' ').append(d.getAmount().toPlainString()).append('@').append(d.getRate().stripTrailingZeros().toPlainString());
        }
        return s.toString();
    }

    @Test
    void thresholdAndFreeAmount() {
        DynamicObject o = intObject("3.6");
        o.set("intthreshold", new BigDecimal(20000));
        IntBillInfo info = calc(o, false);
        // With a threshold of 20000, the 10000 days earn nothing, so only 11 to 30 June at 20000
        // counts: 40.00 over 20 days.
        assertEquals("40.00 40.00@3.6", amounts(info));
        assertEquals(day("2025-06-11"), info.getDetails().get(0).getBeginDate());
        assertEquals(20, info.getDetails().get(0).getDays());

        o = intObject("3.6");
        o.set("intfreeamt", new BigDecimal(5000));
        // The free amount is taken off each day's balance: (5000 × 10 + 15000 × 20) × 0.036 / 360
        // = 35.00.
        assertEquals("35.00 35.00@3.6", amounts(calc(o, false)));
        o.set("intfreeamt", new BigDecimal(10000));
        // Freeing 10000 zeroes the first 10 days and leaves 10000 for 20 days, which is 20.00.
        assertEquals("20.00 20.00@3.6", amounts(calc(o, false)));
    }

    @Test
    void depositTiersFloatByPointsOrByPercent() {
        DynamicObject o = intObject("3.6");
        tier(o, "depositint_entry", "int", 20000, "0.36", "1");
        // Way 1 adds the float as points: 3.6 + 0.36 = 3.96 on the tier from 20000, giving 20000 ×
        // 0.0396 × 20 / 360 = 44.00 beside 10.00 below the tier.
        assertEquals("54.00 10.00@3.6 44.00@3.96", amounts(calc(o, false)));

        o = intObject("3.6");
        tier(o, "depositint_entry", "int", 20000, "50", "2");
        // Way 2 raises the rate by a percentage: 3.6 × 1.5 = 5.4, giving 60.00 on the tier.
        assertEquals("70.00 10.00@3.6 60.00@5.4", amounts(calc(o, false)));
    }

    @Test
    void overdueInterestOnlyWhenAsked() {
        DynamicObject o = intObject("3.6");
        o.set("oversign", "+");
        o.set("overpoints", new BigDecimal("1.8"));
        tier(o, "overint_entry", "overint", 20000, "100", "2");
        // Negative balances earn nothing and produce no details when calOverInt is false.
        assertEquals("0", amounts(calc(o, false, "2025-06-01", -10000, "2025-06-11", -20000)));

        IntBillInfo info = calc(o, true, "2025-06-01", -10000, "2025-06-11", -20000);
        // The overdue rate is 3.6 + 1.8 = 5.4, so 10000 for 10 days gives 15.00; the tier from
        // 20000 doubles that to 10.8, giving 120.00.
        assertEquals("135.00 15.00@5.4 120.00@10.8", amounts(info));
        assertEquals(InterestTypeEnum.OVERDUE, info.getDetails().get(1).getIntType());
        assertEquals(new BigDecimal(20000), info.getDetails().get(1).getPrinciple());

        o.set("oversign", "-");
        o.getDynamicObjectCollection("overint_entry").clear();
        // With the minus sign the overdue rate is 3.6 − 1.8 = 1.8, giving 5.00; the zero balance
        // from 11 June adds no detail.
        assertEquals("5.00 5.00@1.8", amounts(calc(o, true, "2025-06-01", -10000, "2025-06-11", 0)));

        info = calc(o, true, "2025-06-01", -10000, "2025-06-11", 20000);
        assertEquals("45.00 5.00@1.8 40.00@3.6", amounts(info));
        // Once the balance turns positive the ordinary 3.6% applies, and the detail is NORMAL.
        assertEquals(InterestTypeEnum.NORMAL, info.getDetails().get(1).getIntType());
    }

    @Test
    void initialAccumulationCountsOnlyWhenNeverSettled() {
        DynamicObject o = intObject("3.6");
        o.set("initaccum", new BigDecimal(360000));
        // An object already settled to 31 May ignores the initial accumulation.
        assertEquals("50.00 50.00@3.6", amounts(calc(o, false)));

        o.set("lastintdate", null);
        o.set("startintdate", day("2025-06-01"));
        IntBillInfo info = calc(o, false);
        // Never settled, the 360000 accumulation adds 360000 × 0.036 / 360 = 36.00 to the 50.00
        // from balances.
        assertEquals("86.00 86.00@3.6", amounts(info));
        assertEquals(day("2025-06-01"), info.getDetails().get(0).getBeginDate());
    }

    @Test
    void productRatesApplyWithoutOwnRate() {
        assertEquals("0", amounts(calc(intObject(null), false, "2025-06-01", 36500)));

        DynamicObject product = new DynamicObject("ifm_product");
        product.set("currency", cur);
        product.set("category", "hqck");
        product.set("enable", true);
        product.set("interestratedays", 365);
        product.set("effectivedate", day("2020-01-01"));
        product.set("price", new BigDecimal("1.8"));
        DynamicObject hist = product.getDynamicObjectCollection("hist_entry").addNew();
        hist.set("e_effectivedate", day("2025-06-16"));
        hist.set("e_price", new BigDecimal("3.6"));
        Store.save(product);

        // A zero own rate falls back to the stored product on a 365-day basis: 36500 × 0.018 × 15
        // / 365 = 27.00 for 1 to 15 June, then 54.00 at 3.6 from the history row dated 16 June.
        IntBillInfo info = calc(intObject("0"), false, "2025-06-01", 36500);
        assertEquals("81.00 27.00@1.8 54.00@3.6", amounts(info));
        assertEquals(day("2025-06-15"), info.getDetails().get(0).getEndDate());
        assertEquals(day("2025-06-16"), info.getDetails().get(1).getBeginDate());
        assertEquals(365, info.getDetails().get(1).getBasisDay());
    }
}
