/*
 * Checks the balance service on the shared credit ledger. There customer 77 has credits of 100 in
 * December and 50 on 5 January, and customer 78 has a credit of 40 on 6 January.
 */
package kd.tmc.ifm.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.tmc.ifm.helper.LedgerFixture;
import kd.tmc.ifm.model.BalanceQueryParam;

class IfmInvokeServiceTest {

    @Test
    void balanceServiceAnswersPeriodStartAndEndPerAssistValue() {
        LedgerFixture.creditLedgerWithAssistValues();
        BalanceQueryParam param = new BalanceQueryParam();
        param.addSelector("beginfor");
        param.addSelector("endfor");
        param.setOrgId(1L);
        param.setBookTypeId(2L);
        param.setPeriodId(201L);
        param.setCurrencyId(7L);
        param.addGroupBy("f0001");
        param.setAccountAssgrp(11L, List.of(Collections.singletonMap("f0001", 77L), Collections.singletonMap("f0001", 78L)));

        // The query reaches the service as the parameter's string form, for January, currency 7,
        // grouped by f0001 over the two customers.
        List<Map> rows = IfmInvokeService.invokeFiBalanceService(param.toString());

        // Rows follow the order of the assist values. Customer 77 has 100 at the start of January
        // and 100 + 50 = 150 at its end; customer 78 has 0 and 40. Credits show as positive
        // amounts on this credit account.
        assertEquals(2, rows.size());
        assertEquals(new BigDecimal("100.00"), rows.get(0).get("beginfor"));
        assertEquals(new BigDecimal("150.00"), rows.get(0).get("endfor"));
        assertEquals(new BigDecimal("0.00"), rows.get(1).get("beginfor"));
        assertEquals(new BigDecimal("40.00"), rows.get(1).get("endfor"));
    }
}
