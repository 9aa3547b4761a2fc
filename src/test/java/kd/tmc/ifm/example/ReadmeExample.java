/*
 * Runs the library as a host plug-in would: it saves an inner account with two dated balances and
 * an audited interest object, prints January's interest and its detail periods from
 * InterestCalcHelper.callInt, then saves a deduction bill with two pending rows, confirms one
 * through DeductionPayHelper.payConfirm and prints the reloaded realamount. Every record is saved
 * to the store before the library calls that use it.
 */
package kd.tmc.ifm.example;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.model.interest.IntBillDetailInfo;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.ifm.bean.DeductionPayBean;
import kd.tmc.ifm.helper.DeductionPayHelper;
import kd.tmc.ifm.helper.InterestCalcHelper;

/**
 * The README's example: does the host's part (puts records into the stand-in store), then calls
 * the library as a host plug-in would.
 */
public class ReadmeExample {

    public static void main(String[] args) {
        DynamicObject currency = new DynamicObject("bd_currency");
        currency.set("id", 7L);
        DynamicObject innerAcct = new DynamicObject("am_accountbank");
        innerAcct.set("id", 31L);
        innerAcct.set("currency", currency);
        // The balances give 10000 from 1 January and 20000 from 11 January, on the same account
        // and currency as the interest object below.
        Store.save(innerAcct, balance(innerAcct, currency, "2024-01-01", "10000"), balance(innerAcct, currency, "2024-01-11", "20000"));

        DynamicObject intObject = new DynamicObject("ifm_intobject");
        intObject.set("intobject", innerAcct);
        intObject.set("currency", currency);
        // "C" is the code BillStatusEnum names as audited.
        intObject.set("status", "C");
        intObject.set("referrate", new BigDecimal("3.6"));
        Store.save(intObject);

        // The interest is asked for over 1 to 30 January on the account and currency saved above.
        IntBillInfo interest = InterestCalcHelper.callInt(innerAcct, currency, day("2024-01-01"), day("2024-01-30"), false);
        System.out.println("interest for January: " + interest.getAmount());
        for (IntBillDetailInfo detail : interest.getDetails()) {
            // %tF prints each date as yyyy-MM-dd.
            System.out.println("  " + String.format("%tF - %tF", detail.getBeginDate(), detail.getEndDate()) + ": " + detail.getDays() + " days on "
                + detail.getPrinciple() + " at " + detail.getRate() + "% = " + detail.getAmount());
        }

        DynamicObject deduction = new DynamicObject("ifm_deduction");
        deduction.set("receiveamount", new BigDecimal("300"));
        // Two rows of 100 and 200 add up to the receiveamount of 300, and both start in "doing".
        for (String amount : new String[] {"100", "200"}) {
            DynamicObject row = deduction.getDynamicObjectCollection("entryentity").addNew();
            row.set("payamount", new BigDecimal(amount));
            row.set("paystatus", "doing");
        }
        Store.save(deduction);

        DeductionPayBean bean = new DeductionPayBean();
        // The bill and row ids are read only after Store.save, and the casts expect Long keys.
        bean.setBillId((Long) deduction.getPkValue());
        bean.setEntryRowId((Long) deduction.getDynamicObjectCollection("entryentity").get(0).getPkValue());
        // Only the first row is confirmed; the second row is still "doing".
        DeductionPayHelper.payConfirm(Collections.singletonList(bean));
        // The null filter loads every ifm_deduction, and index 0 is the one bill this run saves.
        DynamicObject saved = BusinessDataServiceHelper.load("ifm_deduction", "realamount", null)[0];
        System.out.println("deduction real amount after confirming one row: " + saved.getBigDecimal("realamount"));
    }

    private static DynamicObject balance(DynamicObject innerAcct, DynamicObject currency, String bizDate, String amount) {
        DynamicObject balance = new DynamicObject("ifm_accountbalance");
        balance.set("accountbank", innerAcct);
        balance.set("currency", currency);
        balance.set("bizdate", day(bizDate));
        balance.set("amount", new BigDecimal(amount));
        return balance;
    }

    private static Date day(String iso) {
        // Midnight in the system zone, so every date built from the same text is equal.
        return Date.from(LocalDate.parse(iso).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
