/*
 * Replacement for the loan application's interest service (tmc / cfm / intCalcService), which
 * can't be had here. It works out simple interest on a loan bill (entity cfm_loanbill) from its
 * record: the outstanding principal (notrepayamount) or the repaid amount, at its annual rate in
 * percent (interestrate) over the days, on its day basis (basis, 360 when none), in one detail.
 */
package kd.bos.stub.service;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.enums.InterestTypeEnum;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.util.DateUtils;

public class LoanIntCalcService {

    private static final String LOAN_BILL = "cfm_loanbill";

    /** Interest on the outstanding principal from the begin date to the end date, both included. */
    public IntBillInfo callLoanInt(Long loanBillId, Date beginDate, Date endDate) {
        DynamicObject loanBill = Store.load(LOAN_BILL, new Object[] {loanBillId}).get(0);
        return interest(loanBill, loanBill.getBigDecimal("notrepayamount"), beginDate, endDate);
    }

    /** Interest on the repaid principal from the day after the last settlement (else the start date) to the end date. */
    public IntBillInfo calRepayInt(Long loanBillId, Date endDate, BigDecimal repayAmt) {
        DynamicObject loanBill = Store.load(LOAN_BILL, new Object[] {loanBillId}).get(0);
        Date lastIntDate = loanBill.getDate("endinstdate");
        Date beginDate = lastIntDate != null ? DateUtils.getNextDay(lastIntDate, 1) : loanBill.getDate("startintdate");
        return interest(loanBill, repayAmt, beginDate, endDate);
    }

    private static IntBillInfo interest(DynamicObject loanBill, BigDecimal principle, Date beginDate, Date endDate) {
        Date begin = DateUtils.truncateDate(beginDate);
        Date end = DateUtils.truncateDate(endDate);
        int days = (int) Math.max(0, Math.floorDiv(end.getTime() - begin.getTime() + TimeUnit.HOURS.toMillis(12), TimeUnit.DAYS.toMillis(1)) + 1);
        int basis = loanBill.getInt("basis") > 0 ? loanBill.getInt("basis") : 360;
        BigDecimal rate = loanBill.getBigDecimal("interestrate");
        IntBillDetailInfo detail = new IntBillDetailInfo();
        detail.setBeginDate(begin);
        detail.setEndDate(end);
        detail.setDays(days);
        detail.setPrinciple(principle);
        detail.setRate(rate);
        detail.setBasisDay(basis);
        detail.setIntType(InterestTypeEnum.NORMAL);
        detail.setAmount(principle.multiply(rate).multiply(BigDecimal.valueOf(days))
            .divide(BigDecimal.valueOf(100L * basis), 2, RoundingMode.HALF_UP));
        IntBillInfo info = new IntBillInfo();
        info.setAmount(detail.getAmount());
        info.setDetails(new ArrayList<>());
        info.getDetails().add(detail);
        return info;
    }
}
