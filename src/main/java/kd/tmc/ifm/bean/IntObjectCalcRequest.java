/*
 * The input of one interest calculation: the currency, the dated balances, the period, the
 * overdue, pre-accrual and segmentation flags, and the interest object's settings.
 */
package kd.tmc.ifm.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.tmc.fbp.common.model.interest.PlanCallResult;

/**
 * 计息对象计息请求
 */
public class IntObjectCalcRequest {

    /**
     * When null, the engine looks up the current product by the interest object's own currency
     * instead.
     */
    private Long currencyId;
    /**
     * Starts empty, so a new request never yields a null list. The engine keys each entry by its
     * biz date truncated to the day and skips entries without a date. It reads a null principle as
     * zero.
     */
    private List<PlanCallResult> balanceList = new ArrayList<>();
    /**
     * When null, the engine starts at the interest object's startIntDate. With neither date, or
     * with no endDate, the result has zero amount and no details.
     */
    private Date beginDate;
    /**
     * Inclusive: both dates are truncated to the day, so 1 to 3 March counts three days. An end
     * before the begin gives an empty result.
     */
    private Date endDate;
    /**
     * False by default, so negative balances earn nothing unless this is set.
     */
    private boolean calOverInt;
    private boolean preCallInt;
    /**
     * When set, a change of balance closes the current detail even if type and rate stay the same.
     */
    private boolean segmForPrincChg;
    private IntObjectInfo intObjectInfo;

    /** 获取币别id */
    public Long getCurrencyId() {
        return currencyId;
    }

    /** 设置币别id */
    public IntObjectCalcRequest setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
        return this;
    }

    /** 获取余额列表 */
    public List<PlanCallResult> getBalanceList() {
        // Returns the request's own list rather than a copy, so entries added through it reach the
        // engine.
        return balanceList;
    }

    /** 初始化余额列表（复制传入的列表） */
    public IntObjectCalcRequest initBalanceList(List<PlanCallResult> balanceList) {
        // Copies the argument, so later changes to the caller's list do not reach the request. A
        // null argument gives an empty list.
        this.balanceList = balanceList == null ? new ArrayList<>() : new ArrayList<>(balanceList);
        return this;
    }

    /** 获取计息开始日期 */
    public Date getBeginDate() {
        return beginDate;
    }

    /** 设置计息开始日期 */
    public IntObjectCalcRequest setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    /** 获取计息结束日期 */
    public Date getEndDate() {
        return endDate;
    }

    /** 设置计息结束日期 */
    public IntObjectCalcRequest setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    /** 是否计算罚息 */
    public boolean isCalOverInt() {
        return calOverInt;
    }

    /** 设置是否计算罚息 */
    public IntObjectCalcRequest setCalOverInt(boolean calOverInt) {
        this.calOverInt = calOverInt;
        return this;
    }

    /** 设置是否预提调用 */
    public IntObjectCalcRequest setPreCallInt(boolean preCallInt) {
        this.preCallInt = preCallInt;
        return this;
    }

    /** 本金变动时是否分段 */
    public boolean isSegmForPrincChg() {
        return segmForPrincChg;
    }

    /** 设置本金变动时是否分段 */
    public IntObjectCalcRequest setSegmForPrincChg(boolean segmForPrincChg) {
        this.segmForPrincChg = segmForPrincChg;
        return this;
    }

    /** 获取计息对象信息 */
    public IntObjectInfo getIntObjectInfo() {
        return intObjectInfo;
    }

    /** 设置计息对象信息 */
    public IntObjectCalcRequest setIntObjectInfo(IntObjectInfo intObjectInfo) {
        this.intObjectInfo = intObjectInfo;
        return this;
    }
}
