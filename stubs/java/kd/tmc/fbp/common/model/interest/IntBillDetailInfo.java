/*
 * Replacement for the treasury foundation's interest detail line: a run of days with its
 * principal, annual rate (percent), day basis, interest type and interest amount. A plain bean.
 */
package kd.tmc.fbp.common.model.interest;

import java.math.BigDecimal;
import java.util.Date;

import kd.tmc.fbp.common.enums.InterestTypeEnum;

/**
 * Getters and setters only, with no checks: days, basisDay and amount are kept as set and never
 * derived from the dates, principle or rate.
 */
public class IntBillDetailInfo {

    private Date beginDate;
    private Date endDate;
    private int days;
    private BigDecimal principle;
    private BigDecimal rate;
    private BigDecimal amount;
    private int basisDay;
    private InterestTypeEnum intType;

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public BigDecimal getPrinciple() {
        return principle;
    }

    public void setPrinciple(BigDecimal principle) {
        this.principle = principle;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getBasisDay() {
        return basisDay;
    }

    public void setBasisDay(int basisDay) {
        this.basisDay = basisDay;
    }

    public InterestTypeEnum getIntType() {
        return intType;
    }

    public void setIntType(InterestTypeEnum intType) {
        this.intType = intType;
    }
}
