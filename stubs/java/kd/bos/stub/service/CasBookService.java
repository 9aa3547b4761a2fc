/*
 * Replacement for the cashier's journal booking service (fi / cas / tmcbookservice), which can't be
 * had here. It books each journal it is given as a record of the cashier's journal table
 * (entity cas_bankjournal, one per source bill), refuses a bill that is booked already, and
 * cancels or checks the cancelling of bills' journals.
 */
package kd.bos.stub.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.stub.Store;

import org.apache.commons.lang3.tuple.Pair;

public class CasBookService {

    private static final String JOURNAL = "cas_bankjournal";

    /** Books the journals; answers, by source bill id as text, the error (null when booked) and the book date. */
    public Map<String, Map<String, Object>> bookJournal(String journalsJson) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        JSONArray journals = JSON.parseArray(journalsJson);
        for (int i = 0; i < journals.size(); i++) {
            JSONObject journal = journals.getJSONObject(i);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("error", book(journal));
            answer.put("noEntryData", bookDate(journal));
            result.put(String.valueOf(journal.getLong("sourceBillId")), answer);
        }
        return result;
    }

    /** Books the journals; answers a (bill id, error) pair for each bill that could not be booked. */
    public List<Pair<Long, String>> book(String journalsJson) {
        List<Pair<Long, String>> errors = new ArrayList<>();
        JSONArray journals = JSON.parseArray(journalsJson);
        for (int i = 0; i < journals.size(); i++) {
            String error = book(journals.getJSONObject(i));
            if (error != null) {
                errors.add(Pair.of(journals.getJSONObject(i).getLong("sourceBillId"), error));
            }
        }
        return errors;
    }

    /** Removes the bills' journals; answers a pair for each bill that has none. */
    public List<Pair<Long, String>> cancelBook(String billEntityName, List<Long> billIds) {
        List<Pair<Long, String>> errors = validateBeforeCancelBook(billEntityName, billIds);
        for (Long billId : billIds) {
            for (DynamicObject journal : booked(billEntityName, billId)) {
                Store.delete(JOURNAL, journal.getPkValue());
            }
        }
        return errors;
    }

    /** Answers a pair for each bill that has no journal to cancel. */
    public List<Pair<Long, String>> validateBeforeCancelBook(String billEntityName, List<Long> billIds) {
        List<Pair<Long, String>> errors = new ArrayList<>();
        for (Long billId : billIds) {
            if (booked(billEntityName, billId).isEmpty()) {
                errors.add(Pair.of(billId, "单据未登记日记账，不能取消登记。"));
            }
        }
        return errors;
    }

    private static String book(JSONObject journal) {
        if (!booked(journal.getString("sourceBillType"), journal.getLong("sourceBillId")).isEmpty()) {
            return String.format("单据%s已登记日记账。", journal.getString("sourceBillNumber"));
        }
        DynamicObject record = new DynamicObject(JOURNAL);
        record.set("sourcebilltype", journal.getString("sourceBillType"));
        record.set("sourcebillid", journal.getLong("sourceBillId"));
        record.set("billno", journal.getString("billno"));
        record.set("org", journal.getLong("orgId"));
        record.set("accountbank", journal.getLong("accountBankId"));
        record.set("currency", journal.getLong("currencyId"));
        record.set("debitamount", journal.getBigDecimal("debitAmount"));
        record.set("creditamount", journal.getBigDecimal("creditAmount"));
        record.set("localamount", journal.getBigDecimal("localAmount"));
        record.set("bookdate", bookDate(journal));
        Store.save(record);
        return null;
    }

    private static Date bookDate(JSONObject journal) {
        return journal.getDate("bookDate") != null ? journal.getDate("bookDate") : journal.getDate("bizDate");
    }

    private static DynamicObjectCollection booked(String billEntityName, Long billId) {
        return Store.query(JOURNAL, "id", new QFilter[] {new QFilter("sourcebilltype", "=", billEntityName),
            new QFilter("sourcebillid", "=", billId)}, null, -1);
    }
}
