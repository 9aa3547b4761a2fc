/*
 * The settings of an interest object that the interest engine uses: its own rate, threshold, free
 * amount, carried-in accumulation, dates, overdue rate move, currency, and the float tiers for
 * normal and overdue interest, read from a record loaded with InterestCalcHelper's field list.
 */
package kd.tmc.ifm.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.ifm.model.IntObjectProp;

/**
 * 计息对象信息
 */
public class IntObjectInfo {

    /**
     * A nonzero rate is used on every day of the period. Null or zero makes the engine take the
     * product rate effective on each day.
     */
    private BigDecimal referRate;
    /**
     * A positive balance below this amount earns nothing that day.
     */
    private BigDecimal intThreshold;
    /**
     * Subtracted from the balance to give the day's interest-bearing amount, while the float tier
     * is still chosen by the full balance. For example, balance 1000 and free amount 200 bear
     * interest on 800; a balance of 200 or less earns nothing.
     */
    private BigDecimal intFreeAmt;
    /**
     * Added once, to the first normal-interest day of the period, and only when lastIntDate is
     * null.
     */
    private BigDecimal initAccum;
    /**
     * A non-null date makes the engine ignore initAccum.
     */
    private Date lastIntDate;
    private Date startIntDate;
    /**
     * Only "-" makes the engine subtract overPoints from the rate; any other value, null included,
     * adds them.
     */
    private String overSign;
    private BigDecimal overPoints;
    private Long currencyId;
    /**
     * Both tier lists start empty and keep entry-row order. The engine applies the first tier
     * whose begin and end, both inclusive, hold the balance, so order decides among overlapping
     * ranges.
     */
    private List<FloatTier> depositTiers = new ArrayList<>();
    /**
     * Overdue tiers are matched against the absolute value of the negative balance.
     */
    private List<FloatTier> overTiers = new ArrayList<>();

    /** 由计息对象初始化计息对象信息 */
    public static IntObjectInfo initInitObjectInfo(DynamicObject intObject) {
        // Each field is copied straight from the record, so the record must carry every property
        // read here and both entry collections.
        IntObjectInfo info = new IntObjectInfo();
        info.referRate = intObject.getBigDecimal(IntObjectProp.REFERRATE);
        info.intThreshold = intObject.getBigDecimal(IntObjectProp.INTTHRESHOLD);
        info.intFreeAmt = intObject.getBigDecimal(IntObjectProp.INTFREEAMT);
        info.initAccum = intObject.getBigDecimal(IntObjectProp.INITACCUM);
        info.lastIntDate = intObject.getDate(IntObjectProp.LASTINTDATE);
        info.startIntDate = intObject.getDate(IntObjectProp.STARTINTDATE);
        info.overSign = intObject.getString(IntObjectProp.OVERSIGN);
        info.overPoints = intObject.getBigDecimal(IntObjectProp.OVERPOINTS);
        info.currencyId = intObject.getLong(IntObjectProp.CURRENCY);
        for (DynamicObject row : intObject.getDynamicObjectCollection(IntObjectProp.DEPOSITINT_ENTRY)) {
            info.depositTiers.add(new FloatTier(row.getBigDecimal(IntObjectProp.ENTRY_DEPOSITAMTBEGIN),
                row.getBigDecimal(IntObjectProp.ENTRY_DEPOSITAMTEND), row.getBigDecimal(IntObjectProp.ENTRY_INTFLOATPOINT),
                row.getString(IntObjectProp.ENTRY_INTFLOATWAY)));
        }
        // Overdue rows use their own bound, point and way fields, not those of the deposit rows.
        for (DynamicObject row : intObject.getDynamicObjectCollection(IntObjectProp.OVERINT_ENTRY)) {
            info.overTiers.add(new FloatTier(row.getBigDecimal(IntObjectProp.ENTRY_DEPOSITBEGIN),
                row.getBigDecimal(IntObjectProp.ENTRY_DEPOSITEND), row.getBigDecimal(IntObjectProp.ENTRY_OVERINTFLOATPOINT),
                row.getString(IntObjectProp.ENTRY_OVERFLOATWAY)));
        }
        return info;
    }

    /** 由计息对象及计息结束日期初始化计息对象信息 */
    public static IntObjectInfo initInitObjectInfo(DynamicObject intObject, Date endDate) {
        // The end of the period comes to the engine with the request.
        return initInitObjectInfo(intObject);
    }

    /** 获取计息对象利率（年利率%，为0时取产品利率） */
    public BigDecimal getReferRate() {
        return referRate;
    }

    /** 获取起息金额 */
    public BigDecimal getIntThreshold() {
        return intThreshold;
    }

    /** 获取免息金额 */
    public BigDecimal getIntFreeAmt() {
        return intFreeAmt;
    }

    /** 获取期初积数 */
    public BigDecimal getInitAccum() {
        return initAccum;
    }

    /** 获取上次结息日 */
    public Date getLastIntDate() {
        return lastIntDate;
    }

    /** 获取起息日 */
    public Date getStartIntDate() {
        return startIntDate;
    }

    /** 获取罚息浮动方向 */
    public String getOverSign() {
        return overSign;
    }

    /** 获取罚息浮动点数 */
    public BigDecimal getOverPoints() {
        return overPoints;
    }

    /** 获取币别id */
    public Long getCurrencyId() {
        return currencyId;
    }

    /** 获取正常利息分档浮动 */
    public List<FloatTier> getDepositTiers() {
        // Returns the live list, so changes made through it reach later calculations.
        return depositTiers;
    }

    /** 获取罚息分档浮动 */
    public List<FloatTier> getOverTiers() {
        return overTiers;
    }

    /**
     * 分档利率浮动
     */
    public static class FloatTier {

        private final BigDecimal begin;
        private final BigDecimal end;
        /**
         * With floatWay "1" this is added to the rate. With "2" it is a percent of the rate, so
         * rate 2 and point 10 give 2 + 2 × 10 / 100 = 2.2. Any other way leaves the rate
         * unchanged.
         */
        private final BigDecimal floatPoint;
        private final String floatWay;

        /** 创建分档利率浮动 */
        public FloatTier(BigDecimal begin, BigDecimal end, BigDecimal floatPoint, String floatWay) {
            this.begin = begin;
            this.end = end;
            this.floatPoint = floatPoint;
            this.floatWay = floatWay;
        }

        /** 获取金额下限 */
        public BigDecimal getBegin() {
            return begin;
        }

        /** 获取金额上限 */
        public BigDecimal getEnd() {
            return end;
        }

        /** 获取浮动点数 */
        public BigDecimal getFloatPoint() {
            return floatPoint;
        }

        /** 获取浮动方式 */
        public String getFloatWay() {
            return floatWay;
        }
    }
}
