package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.stub.Store;

/**
 * The ledger the ledger tests share: org 1 with a main account book (book type 2, period type 3,
 * account table 4), the periods December 2023 (200) and January 2024 (201), and account 11.
 */
public final class LedgerFixture {

    static final DBRoute FI = new DBRoute("fi");

    static Date day(String iso) {
        return Date.from(LocalDate.parse(iso).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static DynamicObject record(String entity, Object id, Object... pairs) {
        DynamicObject record = new DynamicObject(entity);
        record.set("id", id);
        for (int i = 0; i < pairs.length; i += 2) {
            record.set((String) pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /** Empties the store and the voucher tables, then puts in the org, its book, periods and account (of direction dc). */
    public static void reset(String dc) {
        Store.clear();
        for (String table : new String[] {"t_gl_voucher", "t_gl_voucherentry", "t_gl_assist_bd"}) {
            DB.execute(FI, "delete from " + table);
        }
        Store.save(record("bos_org", 1L, "name", "Org"),
            record("gl_accountbook", 5L, "org", record("bos_org", 1L), "periodtype", record("bd_periodtype", 3L),
                "accounttable", record("bd_accounttable", 4L), "bookstype", record("bd_bookstype", 2L, "accounttype", "1")),
            record("bd_period", 200L, "periodtype", 3L, "begindate", day("2023-12-01"), "enddate", day("2023-12-31")),
            record("bd_period", 201L, "periodtype", 3L, "begindate", day("2024-01-01"), "enddate", day("2024-01-31")),
            record("bd_accountview", 11L, "number", "1002", "dc", dc, "createorg", 1L, "accounttable", 4L,
                "startdate", day("2000-01-01"), "enddate", day("2099-12-31")));
    }

    /** A credit account 11 with vouchers of the customers 77 (-100 in December, -50 on 5 January) and 78 (-40 on 6 January). */
    public static void creditLedgerWithAssistValues() {
        reset("0");
        Store.save(record("bos_flex_property", 9L, "valuesource", "bd_customer", "flexfield", "f0001"));
        voucher(1, "2023-12-15", 200, "-100", 77L);
        voucher(2, "2024-01-05", 201, "-50", 77L);
        voucher(3, "2024-01-06", 201, "-40", 78L);
    }

    /** One voucher entry of org 1, book type 2, currency 7 on account 11; a positive amount is a debit, a negative one a credit. */
    static void voucher(long id, String date, long period, String amount, Long assistValue) {
        BigDecimal amt = new BigDecimal(amount);
        DB.execute(FI, "insert into t_gl_voucher values (?, 1, 2, ?, ?)", id, period, day(date));
        DB.execute(FI, "insert into t_gl_voucherentry values (?, ?, 11, 7, 1, ?, ?, ?, ?, ?)", id, id, period, id,
            amt.signum() > 0 ? "1" : "0", amt.max(BigDecimal.ZERO), amt.negate().max(BigDecimal.ZERO));
        if (assistValue != null) {
            DB.execute(FI, "insert into t_gl_assist_bd values (?, ?)", id, assistValue);
        }
    }
}
