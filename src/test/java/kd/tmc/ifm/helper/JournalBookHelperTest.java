/*
 * Checks the journal booking helper against an in-memory store: each test builds bill records,
 * turns them into journal infos, and books or cancels them. setUp seeds org 1 with book currency 8
 * and a rate of 7 from currency 7 to currency 8. It also seeds two bank accounts: 31 of org 1 at
 * Bank A and 32 of org 2 at Bank B. Every test's local amounts and counterparty names depend on
 * that seed.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static kd.tmc.ifm.helper.LedgerFixture.record;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.stub.Store;
import kd.tmc.ifm.bean.JournalInfo;

class JournalBookHelperTest {

    @BeforeEach
    void setUp() {
        // Clearing first keeps records saved by one test out of the others, such as a trans detail
        // that moves a bill's book date.
        Store.clear();
        // org 1 keeps its books in currency 8; 1 of currency 7 is 7 of currency 8
        Store.save(record("bos_org", 1L, "standardcurrency", record("bd_currency", 8L)),
            record("bd_exrate_tree", null, "orgcur", 7L, "cur", 8L, "excval", new BigDecimal("7"), "exctable", 1L,
                "effectdate", day("2024-01-01")),
            record("am_accountbank", 31L, "company", record("bos_org", 1L, "name", "Centre"), "bank", record("bd_bank", 1L, "name", "Bank A"),
                "bankaccountnumber", "6222"),
            record("am_accountbank", 32L, "company", record("bos_org", 2L, "name", "Client"), "bank", record("bd_bank", 2L, "name", "Bank B"),
                "bankaccountnumber", "6333"));
    }

    /**
     * A deposit receipt of 100 in currency 7, dated 5 January, from account 31 to account 32, with
     * org 1 as payee org; the tests convert it at the seeded rate of 7.
     */
    private static DynamicObject receipt() {
        return record("ifm_rectransbill", 70L, "billno", "REC-1", "transtype", "deposit", "actrecamt", new BigDecimal("100"),
            "currency", record("bd_currency", 7L), "bizdate", day("2024-01-05"), "payeracctbank", 31L,
            "paccountbank", record("am_accountbank", 32L), "payeeorg", record("bos_org", 1L), "creator", record("bos_user", 1L));
    }

    @Test
    void receiptJournalIsBookedOnceAndCancelled() {
        // Org 1 is taken from the payee org, and the counterparty name and number come from
        // account 32; 100 at a rate of 7 gives the local amount 700.
        JournalInfo info = JournalBookHelper.createJournalInfo(receipt());
        assertEquals(1L, info.getOrgId());
        assertEquals("Client", info.getOppUnit());
        assertEquals("6333", info.getOppAcctNumber());
        assertEquals(0, new BigDecimal("700").compareTo(info.getLocalAmount()));

        // Booking returns the book date keyed by bill id; booking the same info a second time
        // throws, and the message names bill REC-1.
        Map<Long, java.util.Date> booked = JournalBookHelper.ifmBokJournalInvoke(Collections.singletonList(info));
        assertEquals(day("2024-01-05"), booked.get(70L));
        KDBizException twice = assertThrows(KDBizException.class,
            () -> JournalBookHelper.ifmBokJournalInvoke(Collections.singletonList(info)));
        assertTrue(twice.getMessage().contains("REC-1"));

        // Before cancelling, validation returns nothing for bill 70; once it is cancelled,
        // validation returns an entry for it.
        assertTrue(JournalBookHelper.validateBeforeCancel("ifm_rectransbill", List.of(70L)).isEmpty());
        assertTrue(JournalBookHelper.cancelJournal("ifm_rectransbill", List.of(70L)).isEmpty());
        assertTrue(JournalBookHelper.validateBeforeCancel("ifm_rectransbill", List.of(70L)).containsKey(70L));
    }

    @Test
    void transDetailDateReplacesTheBillDate() {
        // A trans detail whose source bill is 70 supplies the book date 8 January in place of the
        // bill's own 5 January.
        Store.save(record("ifm_transdetail", null, "sourcebillid", 70L, "bizdate", day("2024-01-08")));
        assertEquals(day("2024-01-08"), JournalBookHelper.createJournalInfo(receipt()).getBookDate());
    }

    @Test
    void paymentAndDeductionJournals() {
        DynamicObject pay = record("ifm_transhandlebill", 80L, "billno", "PAY-1", "transtype", "linkagepay",
            "actpayamt", new BigDecimal("1000"), "iscrosspay", true, "singlestream", false, "fee", new BigDecimal("15"),
            "currency", record("bd_currency", 7L), "bizdate", day("2024-01-05"), "scorg", record("bos_org", 1L),
            "org", record("bos_org", 1L), "agentpayeraccount", record("am_accountbank", 31L),
            "bankaccount", record("bd_accountbanks", 32L), "creator", record("bos_user", 1L));
        // The credit amount adds the fee to the paid amount, 1000 + 15 = 1015, and the local
        // amount is 1015 x 7 = 7105; the counterparty bank is Bank B, from account 32.
        JournalInfo payInfo = JournalBookHelper.createJournalInfo(pay);
        assertEquals(0, new BigDecimal("1015").compareTo(payInfo.getCreditAmount()));
        assertEquals(0, new BigDecimal("7105").compareTo(payInfo.getLocalAmount()));
        assertEquals("Bank B", payInfo.getOppBank());

        DynamicObject deduction = record("ifm_deduction", 90L, "billno", "DED-1", "receiveamount", new BigDecimal("200"),
            "receivecurrency", record("bd_currency", 7L), "bizdate", day("2024-01-05"), "scorg", record("bos_org", 1L),
            "paybankaccount", record("am_accountbank", 31L), "payeebankname", "Bank C", "creator", record("bos_user", 1L));
        // 200 received in currency 7 gives a local amount of 200 x 7 = 1400; doBookJournal returns
        // an empty result, and a later ifmBookJournal on the same deduction throws.
        assertEquals(0, new BigDecimal("1400").compareTo(JournalBookHelper.createJournalInfo(deduction).getLocalAmount()));
        assertTrue(JournalBookHelper.doBookJournal(deduction).isEmpty());
        assertThrows(KDBizException.class,
            () -> JournalBookHelper.ifmBookJournal(Collections.singletonList(JournalBookHelper.createJournalInfo(deduction))));
    }

    @Test
    void agentPayByDraftIsNotJournaled() {
        // An agent payment whose settlement kind is business yields no journal info and books
        // nothing, even though agentpay counts as a booking type; deposit does not, and
        // settleIsCdm is false for null.
        DynamicObject agentPay = record("ifm_transhandlebill", 81L, "transtype", "agentpay",
            "settletype", record("bd_settlementtype", 5L, "settlementtype", "business"));
        assertNull(JournalBookHelper.createJournalInfo(agentPay));
        assertTrue(JournalBookHelper.doBookJournal(agentPay).isEmpty());
        assertTrue(JournalBookHelper.isBookJournalType("agentpay"));
        assertFalse(JournalBookHelper.isBookJournalType("deposit"));
        assertFalse(JournalBookHelper.settleIsCdm(null));
    }
}
