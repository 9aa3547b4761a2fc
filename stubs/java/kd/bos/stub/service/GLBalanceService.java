/*
 * Replacement for the general ledger's balance service (fi / gl / BalanceService), which can't be
 * had here. For a balance query it answers, per account of the query (and per assist value where
 * the query groups by one), the balance at the period's start ("beginfor") and at its end
 * ("endfor"), summed from the voucher tables of the "fi" database in the account's direction.
 */
package kd.bos.stub.service;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.stub.Store;
import kd.tmc.fbp.common.util.DateUtils;

/**
 * Works out balances itself from the voucher tables instead of calling the ledger's balance
 * service. It reads the period and each account from the in-memory Store, and each assist value
 * gives its own row. A debit account keeps the summed amount and any other account has it negated,
 * so credit entries of 300 and a debit of 100 give an endfor of 200.00.
 */
public class GLBalanceService {

    public String getBalance(String paramJson) {
        JSONObject param = JSON.parseObject(paramJson);
        DynamicObject period = Store.load("bd_period", new Object[] {param.getLong("periodId")}).get(0);
        Date begin = DateUtils.truncateDate(period.getDate("begindate"));
        Date afterEnd = DateUtils.getNextDay(DateUtils.truncateDate(period.getDate("enddate")), 1);
        JSONArray rows = new JSONArray();
        JSONObject accounts = param.getJSONObject("accountAssgrp");
        for (String accountId : accounts.keySet()) {
            DynamicObject account = Store.load("bd_accountview", new Object[] {Long.valueOf(accountId)}).get(0);
            BigDecimal sign = "1".equals(account.getString("dc")) ? BigDecimal.ONE : BigDecimal.ONE.negate();
            List<Map.Entry<String, Object>> values = new ArrayList<>();
            JSONArray assts = accounts.getJSONArray(accountId);
            for (int i = 0; assts != null && i < assts.size(); i++) {
                values.addAll(assts.getJSONObject(i).entrySet());
            }
            for (Map.Entry<String, Object> value : values.isEmpty() ? Collections.<Map.Entry<String, Object>>singletonList(null) : values) {
                List<Object> params = new ArrayList<>(Arrays.asList(begin, param.getLong("orgId"), param.getLong("bookTypeId"),
                    Long.valueOf(accountId), param.getLong("currencyId"), afterEnd));
                StringBuilder sql = new StringBuilder("select sum(case when a.fbookeddate < ? then amt else 0 end) beginfor, sum(amt) endfor from (")
                    .append("select a.fbookeddate, case when b.fentrydc = '1' then b.foriginaldebit else -1*b.foriginalcredit end amt ")
                    .append("from t_gl_voucher a inner join t_gl_voucherentry b on a.fid = b.fid ");
                if (value != null) {
                    sql.append("inner join t_gl_assist_bd c on c.fid = b.fassgrpid and c.fvalue = ? ");
                    params.add(1, Long.valueOf(String.valueOf(value.getValue())));
                }
                sql.append("where a.forgid = ? and a.fbooktypeid = ? and b.faccountid = ? and b.fcurrencyid = ? and a.fbookeddate < ?) a");
                SqlBuilder builder = new SqlBuilder();
                builder.append(sql.toString(), params);
                Row sums;
                try (DataSet result = DB.queryDataSet("GLBalanceService", new DBRoute("fi"), builder)) {
                    sums = result.next();
                }
                JSONObject row = new JSONObject(true);
                row.put("account", Long.valueOf(accountId));
                if (value != null) {
                    row.put(value.getKey(), value.getValue());
                }
                row.put("beginfor", amount(sums.getBigDecimal("beginfor"), sign));
                row.put("endfor", amount(sums.getBigDecimal("endfor"), sign));
                rows.add(row);
            }
        }
        return rows.toJSONString();
    }

    /** In the account's direction, with two decimals so that a reader takes it as a decimal. */
    private static BigDecimal amount(BigDecimal sum, BigDecimal sign) {
        return (sum == null ? BigDecimal.ZERO : sum).multiply(sign).setScale(2, RoundingMode.HALF_UP);
    }
}
