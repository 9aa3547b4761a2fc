/*
 * The interest engine. It walks the request's period day by day, finds the balance and the annual
 * rate in force on each day, and works out that day's interest-bearing amount: normal interest on
 * a positive balance (threshold, free amount and deposit float tiers), overdue interest on a
 * negative one when asked (overdue rate move and overdue float tiers). Consecutive days of the
 * same type and rate, and with segmentation the same balance, are joined into one detail whose
 * amount is the sum of the daily amounts times the rate over the day basis.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.ifm.bean.IntObjectCalcRequest;
import kd.tmc.ifm.bean.IntObjectInfo;

/**
 * 计息对象利息计算
 */
public class IntObjectCalcHelper {

    private static final int DEFAULT_BASIS_DAY = 360;

    // Float way codes (intfloatway, overfloatway): "1" adds the float points to the rate, "2" adds
    // that percent of the rate.
    private static final String FLOAT_ADD_POINT = "1";
    private static final String FLOAT_ADD_PERCENT = "2";

    // Overdue sign codes (oversign): "+" adds overpoints to the rate, "-" subtracts them.
    private static final String OVER_SIGN_MINUS = "-";

    /**
     * 计算计息对象利息
     */
    public static IntBillInfo calcIntObjectInterest(IntObjectCalcRequest request) {
        IntBillInfo result = new IntBillInfo();
        result.setAmount(BigDecimal.ZERO);
        result.setDetails(new ArrayList<>());
        IntObjectInfo info = request.getIntObjectInfo();
        Date beginDate = request.getBeginDate() != null ? request.getBeginDate() : info.getStartIntDate();
        if (beginDate == null || request.getEndDate() == null) {
            return result;
        }
        Date day = DateUtils.truncateDate(beginDate);
        Date endDate = DateUtils.truncateDate(request.getEndDate());
        if (endDate.before(day)) {
            return result;
        }

        // 币别对应的活期产品：取计息基准天数，计息对象无利率时取产品分段利率
        DynamicObject currency = new DynamicObject("bd_currency");
        currency.set("id", request.getCurrencyId() != null ? request.getCurrencyId() : info.getCurrencyId());
        DynamicObject product = InterestCalcHelper.queryProduct(currency);
        int basisDay = DEFAULT_BASIS_DAY;
        Set<RateInfo> rateList = new LinkedHashSet<>();
        if (product != null) {
            if (product.getInt("interestratedays") > 0) {
                basisDay = product.getInt("interestratedays");
            }
            rateList = InterestCalcHelper.queryRateList(product);
        }

        TreeMap<Date, BigDecimal> balances = new TreeMap<>();
        for (PlanCallResult plan : request.getBalanceList()) {
            if (plan != null && plan.getBizDate() != null) {
                BigDecimal principle = plan.getPrinciple() == null ? BigDecimal.ZERO : plan.getPrinciple();
                balances.put(DateUtils.truncateDate(plan.getBizDate()), principle);
            }
        }

        // 从未结息时，期初积数计入第一段正常利息
        BigDecimal initAccum = info.getLastIntDate() == null ? info.getInitAccum() : BigDecimal.ZERO;
        List<DayInt> run = new ArrayList<>();
        while (!day.after(endDate)) {
            Map.Entry<Date, BigDecimal> balanceEntry = balances.floorEntry(day);
            BigDecimal balance = balanceEntry == null ? BigDecimal.ZERO : balanceEntry.getValue();
            DayInt dayInt = calcDayInt(day, balance, getRate(info, rateList, day), info, request.isCalOverInt());
            if (dayInt != null && dayInt.intType == InterestTypeEnum.NORMAL && initAccum != null && initAccum.signum() != 0) {
                dayInt.amount = dayInt.amount.add(initAccum);
                initAccum = BigDecimal.ZERO;
            }
            if (dayInt == null || (!run.isEmpty() && !isSameRun(run.get(run.size() - 1), dayInt, request.isSegmForPrincChg()))) {
                addDetail(result, run, basisDay);
                run.clear();
            }
            if (dayInt != null) {
                run.add(dayInt);
            }
            day = DateUtils.truncateDate(DateUtils.getNextDay(day, 1));
        }
        addDetail(result, run, basisDay);
        return result;
    }

    /**
     * 获取产品分段利率（按生效日期排序）
     */
    public static Set<RateInfo> querySubsectionRateList(DynamicObject product) {
        List<RateInfo> rates = new ArrayList<>();
        if (product == null) {
            return new LinkedHashSet<>();
        }
        rates.add(newRateInfo(product.getDate("effectivedate"), product.getBigDecimal("price")));
        for (DynamicObject row : product.getDynamicObjectCollection("hist_entry")) {
            rates.add(newRateInfo(row.getDate("e_effectivedate"), row.getBigDecimal("e_price")));
        }
        rates.sort(Comparator.comparing(RateInfo::getEffectiveDate, Comparator.nullsFirst(Comparator.naturalOrder())));
        return new LinkedHashSet<>(rates);
    }

    private static RateInfo newRateInfo(Date effectiveDate, BigDecimal rate) {
        RateInfo rateInfo = new RateInfo();
        rateInfo.setEffectiveDate(DateUtils.truncateDate(effectiveDate));
        rateInfo.setRate(rate);
        return rateInfo;
    }

    /**
     * The object's own rate when it has one; otherwise the last product rate effective on or
     * before the day (a rate without a date counts as effective from the start). Null when none.
     */
    private static BigDecimal getRate(IntObjectInfo info, Set<RateInfo> rateList, Date day) {
        if (info.getReferRate() != null && info.getReferRate().signum() != 0) {
            return info.getReferRate();
        }
        BigDecimal rate = null;
        for (RateInfo rateInfo : rateList) {
            Date effectiveDate = DateUtils.truncateDate(rateInfo.getEffectiveDate());
            if (effectiveDate == null || !effectiveDate.after(day)) {
                rate = rateInfo.getRate();
            }
        }
        return rate;
    }

    /**
     * One day's interest-bearing amount, rate and type; null when the day earns nothing.
     */
    private static DayInt calcDayInt(Date day, BigDecimal balance, BigDecimal rate, IntObjectInfo info, boolean calOverInt) {
        if (rate == null) {
            return null;
        }
        if (balance.signum() > 0) {
            if (balance.compareTo(info.getIntThreshold()) < 0) {
                return null;
            }
            BigDecimal amount = balance.subtract(info.getIntFreeAmt());
            if (amount.signum() <= 0) {
                return null;
            }
            return new DayInt(day, InterestTypeEnum.NORMAL, floatRate(rate, info.getDepositTiers(), balance), balance, amount);
        }
        if (balance.signum() < 0 && calOverInt) {
            BigDecimal overBalance = balance.abs();
            BigDecimal overRate = OVER_SIGN_MINUS.equals(info.getOverSign()) ? rate.subtract(info.getOverPoints())
                : rate.add(info.getOverPoints());
            return new DayInt(day, InterestTypeEnum.OVERDUE, floatRate(overRate, info.getOverTiers(), overBalance), overBalance,
                overBalance);
        }
        return null;
    }

    /**
     * The rate floated by the first tier whose begin and end amounts hold the balance; unchanged
     * when none does.
     */
    private static BigDecimal floatRate(BigDecimal rate, List<IntObjectInfo.FloatTier> tiers, BigDecimal balance) {
        for (IntObjectInfo.FloatTier tier : tiers) {
            if (balance.compareTo(tier.getBegin()) >= 0 && balance.compareTo(tier.getEnd()) <= 0) {
                if (FLOAT_ADD_POINT.equals(tier.getFloatWay())) {
                    return rate.add(tier.getFloatPoint());
                }
                if (FLOAT_ADD_PERCENT.equals(tier.getFloatWay())) {
                    return rate.add(rate.multiply(tier.getFloatPoint()).divide(BigDecimal.valueOf(100)));
                }
                return rate;
            }
        }
        return rate;
    }

    private static boolean isSameRun(DayInt last, DayInt dayInt, boolean segmForPrincChg) {
        return last.intType == dayInt.intType && last.rate.compareTo(dayInt.rate) == 0
            && (!segmForPrincChg || last.principle.compareTo(dayInt.principle) == 0);
    }

    /**
     * Adds one detail for a run of consecutive days, and its amount to the total.
     */
    private static void addDetail(IntBillInfo result, List<DayInt> run, int basisDay) {
        if (run.isEmpty()) {
            return;
        }
        DayInt first = run.get(0);
        BigDecimal sumAmount = BigDecimal.ZERO;
        BigDecimal sumPrinciple = BigDecimal.ZERO;
        boolean principleChanged = false;
        for (DayInt dayInt : run) {
            sumAmount = sumAmount.add(dayInt.amount);
            sumPrinciple = sumPrinciple.add(dayInt.principle);
            principleChanged = principleChanged || dayInt.principle.compareTo(first.principle) != 0;
        }
        int days = run.size();
        IntBillDetailInfo detail = new IntBillDetailInfo();
        detail.setBeginDate(first.day);
        detail.setEndDate(run.get(days - 1).day);
        detail.setDays(days);
        detail.setPrinciple(principleChanged
            ? sumPrinciple.divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP) : first.principle);
        detail.setRate(first.rate);
        detail.setBasisDay(basisDay);
        detail.setIntType(first.intType);
        detail.setAmount(sumAmount.multiply(first.rate)
            .divide(BigDecimal.valueOf(100L * basisDay), 2, RoundingMode.HALF_UP));
        result.getDetails().add(detail);
        result.setAmount(result.getAmount().add(detail.getAmount()));
    }

    /**
     * One interest-earning day: its type, rate, balance and interest-bearing amount.
     */
    private static class DayInt {

        private final Date day;
        private final InterestTypeEnum intType;
        private final BigDecimal rate;
        private final BigDecimal principle;
        private BigDecimal amount;

        DayInt(Date day, InterestTypeEnum intType, BigDecimal rate, BigDecimal principle, BigDecimal amount) {
            this.day = day;
            this.intType = intType;
            this.rate = rate;
            this.principle = principle;
            this.amount = amount;
        }
    }
}
