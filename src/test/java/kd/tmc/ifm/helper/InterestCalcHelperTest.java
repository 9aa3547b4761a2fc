/*
 * Checks InterestCalcHelper's account-level entry points on records built through
 * LedgerFixture.record and saved to the Store. It covers interest for inner and bank accounts read
 * from balance records, start dates derived from settlement dates, and the product and rate
 * lookup. A balance record holds one amount from its date, so a record dated before the first
 * interest day supplies the opening balance. Results are checked detail by detail with assertInt.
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
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.ifm.enums.IntSourceEnum;

class InterestCalcHelperTest {

    private DynamicObject cur;
    private DynamicObject org;

    @BeforeEach
    void setUp() {
        Store.clear();
        cur = rec("bd_currency");
        org = rec("bos_org");
        Store.save(cur, org);
    }

    private static DynamicObject rec(String entity, Object... kv) {
        return LedgerFixture.record(entity, null, kv);
    }

    /**
     * Account and date field names differ between balance entities, so callers pass them in.
     */
    private DynamicObject balance(String entity, String acctKey, String dateKey, DynamicObject acct, String date, int amount) {
        DynamicObject b = rec(entity, acctKey, acct, "currency", cur, "org", org, "company", org, dateKey, day(date),
            "amount", new BigDecimal(amount));
        Store.save(b);
        return b;
    }

    private static void assertInt(IntBillInfo info, String... amounts) {
        assertEquals(amounts.length, info.getDetails().size());
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < amounts.length; i++) {
            // The comparison uses equals, so scale counts: 50.00 and 50.0 differ.
            assertEquals(new BigDecimal(amounts[i]), info.getDetails().get(i).getAmount());
            sum = sum.add(info.getDetails().get(i).getAmount());
        }
        assertEquals(sum, info.getAmount());
    }

    private DynamicObject innerAcctWithIntObject() {
        DynamicObject acct = rec("ifm_inneracct");
        Store.save(acct);
        // Status C with the last settlement on 31 May; with the 3.6 rate and the balances below,
        // June interest is 50.00.
        Store.save(rec("ifm_intobject", "intobject", acct, "status", "C", "currency", cur, "referrate", new BigDecimal("3.6"),
            "lastintdate", day("2025-05-31")));
        balance("ifm_accountbalance", "accountbank", "bizdate", acct, "2025-05-20", 10000);
        balance("ifm_accountbalance", "accountbank", "bizdate", acct, "2025-06-11", 20000);
        return acct;
    }

    @Test
    void callIntOnInnerAccountOpensWithTheBalanceBeforeTheBeginDay() {
        DynamicObject acct = innerAcctWithIntObject();
        // The 20 May balance opens June at 10000, giving 10.00 to 10 June plus 40.00 on 20000
        // afterwards, reported as a single 50.00 detail.
        assertInt(InterestCalcHelper.callInt(acct, cur, day("2025-06-01"), day("2025-06-30"), false), "50.00");

        DynamicObject none = rec("ifm_inneracct");
        Store.save(none, rec("ifm_intobject", "intobject", none, "status", "A", "referrate", BigDecimal.TEN));
        // An interest object with status A yields null rather than a bill.
        assertNull(InterestCalcHelper.callInt(none, cur, day("2025-06-01"), day("2025-06-30"), false));
        assertNull(InterestCalcHelper.queryIntObject(null));
    }

    @Test
    void callIntWithoutCurrencyUsesTheInterestObjectsCurrency() {
        DynamicObject acct = innerAcctWithIntObject();
        // A null currency still finds the interest object and gives the same 50.00.
        assertInt(InterestCalcHelper.callInt(acct, null, day("2025-06-01"), day("2025-06-30"), false), "50.00");
    }

    @Test
    void callBankIntFromJournalAndBankBalances() {
        DynamicObject bank = rec("bd_accountbanks");
        DynamicObject other = rec("bd_accountbanks");
        Store.save(bank, other);
        DynamicObject intObject = rec("ifm_bankacctintobject", "intobject", bank, "org", org, "currency", cur,
            "referrate", new BigDecimal("3.6"));
        // Both balance sources get the same rows, plus 90000 on a second account that must not be
        // counted.
        for (String[] src : new String[][] {{"cas_accountbalance", "bankaccount", "bookdate"}, {"bei_bankbalance", "accountbank", "bizdate"}}) {
            balance(src[0], src[1], src[2], bank, "2025-05-20", 10000);
            balance(src[0], src[1], src[2], bank, "2025-06-11", 20000);
            balance(src[0], src[1], src[2], other, "2025-05-25", 90000);
        }
        IntBillInfo journal = InterestCalcHelper.callBankInt(intObject, day("2025-06-01"), day("2025-06-30"), false, false,
            IntSourceEnum.BANKJOURNAL.getValue(), true);
        // The journal result keeps one detail per balance: 10.00 from 1 June and 40.00 from 11
        // June on 20000.
        assertInt(journal, "10.00", "40.00");
        assertEquals(day("2025-06-11"), journal.getDetails().get(1).getBeginDate());
        assertEquals(new BigDecimal(20000), journal.getDetails().get(1).getPrinciple());

        IntBillInfo bei = InterestCalcHelper.callBankInt(intObject, day("2025-06-01"), day("2025-06-30"), false, false,
            IntSourceEnum.BEI.getValue());
        assertInt(bei, "50.00");
        assertEquals(30, bei.getDetails().get(0).getDays());
        // The BEI result is one 30-day detail on the average balance, (10000 × 10 + 20000 × 20) /
        // 30 = 16666.67, still totalling 50.00.
        assertEquals(new BigDecimal("16666.67"), bei.getDetails().get(0).getPrinciple());
    }

    @Test
    void startDatesTakeTheDayAfterTheLaterSettlement() {
        DynamicObject loan = rec("cfm_loanbill", "endpreinstdate", day("2025-03-10"), "endinstdate", day("2025-03-15"),
            "startintdate", day("2025-01-01"));
        // The later of endpreinstdate and endinstdate, plus one day: 15 March gives 16 March.
        assertEquals(day("2025-03-16"), InterestCalcHelper.getLoanBillIntStartDate(loan));
        loan.set("endinstdate", day("2025-03-05"));
        assertEquals(day("2025-03-11"), InterestCalcHelper.getLoanBillIntStartDate(loan));
        loan.set("endpreinstdate", null);
        // With only endinstdate left, 5 March gives 6 March.
        assertEquals(day("2025-03-06"), InterestCalcHelper.getLoanBillIntStartDate(loan));
        loan.set("endinstdate", null);
        // With both cleared, startintdate is returned as it is, not shifted by a day.
        assertEquals(day("2025-01-01"), InterestCalcHelper.getLoanBillIntStartDate(loan));

        DynamicObject intObject = rec("ifm_intobject", "lastintdate", day("2025-03-10"));
        assertEquals(day("2025-03-11"), InterestCalcHelper.getIntObjectStartPreIntDate(intObject));
        intObject.set("lastpreintdate", day("2025-03-20"));
        // lastpreintdate is later than lastintdate, so it now sets the start.
        assertEquals(day("2025-03-21"), InterestCalcHelper.getIntObjectStartPreIntDate(intObject));

        DynamicObject inner = rec("ifm_inneracct", "endpreinstdate", day("2025-04-10"), "intereststartdate", day("2025-01-01"));
        Store.save(inner);
        // The bank interest object shares the inner account's primary key.
        Store.save(rec("ifm_bankacctintobject", "id", inner.getPkValue(), "intereststartdate", day("2025-02-01")));
        DynamicObject bankAcct = rec("bd_accountbanks", "inneracct", inner);
        Store.save(bankAcct);
        // The account start follows the inner account's endpreinstdate of 10 April, while the bank
        // start takes the bank interest object's 1 February.
        assertEquals(day("2025-04-11"), InterestCalcHelper.getAcctIntStartDate(bankAcct));
        assertEquals(day("2025-02-01"), InterestCalcHelper.getBankIntStartDate(bankAcct));
        Store.save(rec("ifm_intobject", "intobject", bankAcct, "status", "C", "lastintdate", day("2025-04-20")));
        assertEquals(day("2025-04-21"), InterestCalcHelper.getAcctIntStartDate(bankAcct));
        // Once a status-C interest object settled to 20 April exists for the bank account, both
        // starts become 21 April.
        assertEquals(day("2025-04-21"), InterestCalcHelper.getBankIntStartDate(bankAcct));
    }

    @Test
    void queryProductAndItsRatesByEffectiveDate() {
        DynamicObject otherCur = rec("bd_currency");
        Store.save(otherCur);
        // Three decoys come first: a disabled product, one for another currency and one of another
        // category.
        Store.save(rec("ifm_product", "currency", cur, "category", "hqck", "enable", false, "price", BigDecimal.ONE));
        Store.save(rec("ifm_product", "currency", otherCur, "category", "hqck", "enable", true, "price", BigDecimal.ONE));
        Store.save(rec("ifm_product", "currency", cur, "category", "dqck", "enable", true, "price", BigDecimal.ONE));
        DynamicObject product = rec("ifm_product", "currency", cur, "category", "hqck", "enable", true,
            "effectivedate", day("2020-01-01"), "price", new BigDecimal("1.8"));
        for (String[] h : new String[][] {{"2025-06-16", "3.6"}, {"2024-01-01", "2.4"}}) {
            DynamicObject row = product.getDynamicObjectCollection("hist_entry").addNew();
            row.set("e_effectivedate", day(h[0]));
            row.set("e_price", new BigDecimal(h[1]));
        }
        Store.save(product);

        DynamicObject found = InterestCalcHelper.queryProduct(cur);
        assertEquals(product.getPkValue(), found.getPkValue());
        List<String> rates = new ArrayList<>();
        for (RateInfo rate : InterestCalcHelper.queryRateList(found)) {
            rates.add(rate.getRate().toPlainString());
        }
        // The base price and both history rows come back ordered by effective date, though the
        // 2025 row was added first.
        assertEquals(List.of("1.8", "2.4", "3.6"), rates);
    }
}
