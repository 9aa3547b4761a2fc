/*
 * Checks the interest module's enums: every constant carries its own non-blank name, lookups by
 * code return the expected names and give null for a null or unknown code, and the is-predicates
 * accept only their exact code. Codes are matched case by case, so "C" is found while "c" is not,
 * and "PREINT" is rejected.
 */
package kd.tmc.ifm.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class EnumNameTest {

    /** Every constant has a name of its own. */
    private static <E> void named(E[] values, Function<E, String> name) {
        // The count keeps only non-null, non-blank and distinct names, so it equals the number of
        // constants only when none is missing or repeated; for example, three constants named "A",
        // "A" and "B" count 2 and the test fails.
        assertEquals(values.length, Arrays.stream(values).map(name).filter(n -> n != null && !n.isBlank()).distinct().count());
    }

    @Test
    void namesByConstantAndByCode() {
        // Thirteen enums are checked this way, each through its getName on the constant itself.
        named(BillStatusEnum.values(), e -> e.getName());
        named(CategoryEnum.values(), e -> e.getName());
        named(CurrentBizTypeEnum.values(), e -> e.getName());
        named(DeductionPayTypeEnum.values(), e -> e.getName());
        named(IntObjectTypeEnum.values(), e -> e.getName());
        named(IntSourceEnum.values(), e -> e.getName());
        named(PayStatusEnum.values(), e -> e.getName());
        named(PaymentChanEnum.values(), e -> e.getName());
        named(SettleMentTypeEnum.values(), e -> e.getName());
        named(TradeTypeEnum.values(), e -> e.getName());
        named(TranTypeEnum.values(), e -> e.getName());
        named(TransTypeEnum.values(), e -> e.getName());
        named(WriteOffStatusEnum.values(), e -> e.getName());
        assertEquals("银企直联", PaymentChanEnum.BEI.getName());

        // The static getName(String) looks a constant up by its stored code, which here is "C",
        // "Internal", "bei" or "10".
        assertEquals("已审核", BillStatusEnum.getName("C"));
        assertEquals("内部计息对象", IntObjectTypeEnum.getName("Internal"));
        assertEquals("银企余额", IntSourceEnum.getName("bei"));
        assertEquals("定转活", TranTypeEnum.getName("10"));
        // getEnumByValue answers a null code with the DEF constant rather than null, unlike the
        // getName lookups below.
        assertEquals(TranTypeEnum.DEF, TranTypeEnum.getEnumByValue(null));
        // Each lookup is tried with null and with lowercase "c"; every one must give null rather
        // than throw, and "c" must not match the uppercase "C".
        for (String code : new String[] {null, "c"}) {
            assertNull(BillStatusEnum.getName(code));
            assertNull(IntObjectTypeEnum.getName(code));
            assertNull(IntSourceEnum.getName(code));
            assertNull(TranTypeEnum.getName(code));
            assertNull(TradeTypeEnum.translate(code));
        }
    }

    @Test
    void predicatesTestExactCodes() {
        assertTrue(SettleMentTypeEnum.isCollect("collect") && SettleMentTypeEnum.isBusiness("business") && SettleMentTypeEnum.isBank("bank"));
        // isBank("collect") is false, so a predicate does not accept another settlement type's
        // code.
        assertFalse(SettleMentTypeEnum.isCollect(null) || SettleMentTypeEnum.isBusiness(null) || SettleMentTypeEnum.isBank("collect"));
        assertTrue(TransTypeEnum.isBookJournalType("agentpay") && TransTypeEnum.isBookJournalType("innerfundtransfer")
            && TransTypeEnum.isBookJournalType("linkagepay"));
        assertFalse(TransTypeEnum.isBookJournalType("deposit") || TransTypeEnum.isBookJournalType(null));
        assertTrue(CurrentBizTypeEnum.isPreInt("preint") && CurrentBizTypeEnum.isReversePreInt("reversepreint")
            && CurrentBizTypeEnum.isCurrentInt("currentint"));
        assertFalse(CurrentBizTypeEnum.isPreInt("PREINT") || CurrentBizTypeEnum.isCurrentInt(null));
        assertTrue(IntObjectTypeEnum.isExtIntObject("external") && IntObjectTypeEnum.isInternalIntObject("Internal")
            && IntObjectTypeEnum.isBankIntObject("bankacct"));
        assertFalse(IntObjectTypeEnum.isInternalIntObject(null) || IntSourceEnum.isInnerAcct(null));
        assertTrue(IntSourceEnum.isInnerAcct("inneracct"));
        // translate turns the received inner-transfer code "rec_innerfundtransfer" into
        // "transferin".
        assertEquals("transferin", TradeTypeEnum.translate("rec_innerfundtransfer"));
    }
}
