/*
 * Computes an account's running balance for every day in a date range by combining an opening
 * balance from the general-ledger balance service with daily voucher totals read directly from the
 * ledger tables. getBalance drives the flow: it finds the organisation's main account book, builds
 * a BalanceQueryParam for the period containing the start date, and sums the returned "beginfor"
 * values as the opening amount. It then calls getDailyGLBalance from that period's first day and
 * hands both results to genBalance. genBalance adds each day's movement to the opening amount and
 * records only the days from the requested start onward. The helpers share no state beyond the
 * static logger.
 */
package kd.tmc.ifm.helper;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.model.BalanceQueryParam;

/**
 * 财务域-总账服务帮助类
 *
 */
public class GLBalanceHelper {

    /**
     * Records the balance-service request and reply and how long each query takes.
     */
    private static Log log = LogFactory.getLog(GLBalanceHelper.class.getName());

    /**
     * 获取科目的每日余额
     * @param accountOrgId 核算组织id
     * @param currencyId 币种id
     * @param accountId 科目id
     * @param itemType 核算项目标识
     * @param flexId 核算项目id
     * @return Map<Date,BigDecimal>
     */
    public static Map<Date, BigDecimal> getBalance(Long accountOrgId, Long currencyId, Long accountId, String itemType, Long flexId, Date beginDate, Date endDate) {
        // Filled by genBalance with one entry per calendar day from beginDate to endDate
        // inclusive, including days with no vouchers.
        Map<Date, BigDecimal> balanceMap = new HashMap<>();
        BalanceQueryParam param = new BalanceQueryParam();
        param.addSelector("beginfor");
        param.addSelector("endfor");
        param.setOrgId(accountOrgId);
        DynamicObject accountBook = getAccountBook(accountOrgId);
        if (EmptyUtil.isEmpty(accountBook)) {
            throw new KDBizException(ResManager.loadKDString("当前组织查询不到会计账簿", "GLBalanceHelper_0", "tmc-ifm-common"));
        }

        //设置账簿类型
        long bookTypeId = accountBook.getDynamicObject("bookstype").getLong("id");
        param.setBookTypeId(bookTypeId);

        //设置核算项目维度
        setAssTypeValue(accountId, itemType, flexId, param);

        //币种
        param.setCurrencyId(currencyId);

        long periodTypeId = accountBook.getDynamicObject("periodtype").getLong("id");
        // Picks the period that contains beginDate, not endDate, so that period's opening balance
        // is the starting point for the running sum.
        DynamicObject period = getPeriodByDate(accountOrgId, beginDate, periodTypeId);
        //开始期间
        param.setPeriodId(period.getLong("id"));

        long beginTime = System.currentTimeMillis();
        log.info(String.format("科目余额取数参数：%s", param.toString()));
        String result = (String) DispatchServiceHelper.invokeBizService("fi", "gl", "BalanceService", "getBalance", param.toString());
        log.info(String.format("科目余额取数返回数据：%s,耗时：%s", result, System.currentTimeMillis() - beginTime));
        List<Map> initBalance = JSON.parseArray(result, Map.class);
        // Adds up the "beginfor" value of every returned row, since the service may return several
        // rows (for example one per grouped flex field); an empty reply gives zero.
        BigDecimal initBalanceAmt = initBalance.stream().map(v -> (BigDecimal) v.get("beginfor")).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
        //获取日余额
        Map<Date, BigDecimal> dailyGLBalance = getDailyGLBalance(accountOrgId, accountId, currencyId, flexId, bookTypeId, period.getDate("begindate"), endDate);
        genBalance(balanceMap, initBalanceAmt, dailyGLBalance, period.getDate("begindate"), beginDate, endDate);
        return balanceMap;
    }

    /**
     * 获取科目日发生额
     */
    public static Map<Date, BigDecimal> getDailyGLBalance(Long orgId, Long accountId, Long currencyId, Long flexId, Long bookTypeId, Date startDate, Date endDate) {
        Map<Date, BigDecimal> voucherAmts = new TreeMap<>();
        StringBuilder sqlStr = new StringBuilder();
        List<Object> params = new ArrayList<>();
        // The period ids narrow both the voucher header and the entry rows, in addition to the
        // booked-date range.
        Set<Long> periodIdSet = getPeriodIdSet(startDate, endDate);
        if (EmptyUtil.isEmpty(periodIdSet)) {
            throw new KDBizException(ResManager.loadKDString("请检查会计期间是否存在。", "GLBalanceHelper_1", "tmc-ifm-common"));
        }
        StringJoiner sj = new StringJoiner(",");
        periodIdSet.forEach(v -> sj.add(v.toString()));
        // The parameter order must match the placeholders exactly: org, book type, start date, end
        // date, account, currency, org again for the entry row, and flex value last when a flex id
        // is given.
        params.add(orgId);
        params.add(bookTypeId);
        params.add(startDate);
        params.add(endDate);
        params.add(accountId);
        params.add(currencyId);
        params.add(orgId);
        // Each entry adds its debit when its side is '1' and otherwise subtracts its credit, so a
        // day's amount is net debit minus credit in the original currency.
        sqlStr.append("select a.fbookeddate ,sum(case when b.fentrydc = '1' then b.foriginaldebit else -1*b.foriginalcredit end) amount ");
        if (EmptyUtil.isNoEmpty(flexId)) {
            sqlStr.append("from t_gl_voucher a inner join t_gl_voucherentry b on a.fid = b.fid inner join t_gl_assist_bd c on c.fid = b.fassgrpid ");
            sqlStr.append(" where  a.forgid = ? and a.fbooktypeid = ? and a.fperiodid in (%s) and a.Fbookeddate >= ? and a.Fbookeddate <= ? and b.faccountid = ? and b.fcurrencyid = ? ");
            sqlStr.append(" and b.forgid = ? and b.fperiodid in (%s) and c.fvalue = ? ");
            params.add(flexId);
        } else {
            sqlStr.append("from t_gl_voucher a inner join t_gl_voucherentry b on a.fid = b.fid ");
            sqlStr.append(" where a.forgid = ? and a.fbooktypeid = ? and a.fperiodid in (%s) and a.Fbookeddate >= ? and a.Fbookeddate <= ? and b.faccountid = ? and b.fcurrencyid = ? ");
            sqlStr.append(" and b.forgid = ? and b.fperiodid in (%s)");
        }
        sqlStr.append(" group by a.fbookeddate");
        SqlBuilder sqlBuilder = new SqlBuilder();
        String periodStr = sj.toString();
        // The two %s slots are filled with the same comma-separated period id list before binding,
        // which leaves the ? placeholders and their order unchanged.
        sqlBuilder.append(String.format(sqlStr.toString(), periodStr, periodStr), params);
        long beginTime = System.currentTimeMillis();
        try (DataSet result = DB.queryDataSet("GLBanlanceQuery", new DBRoute("fi"), sqlBuilder)) {
            log.info(String.format("查询每日发生额耗时：%sms", System.currentTimeMillis() - beginTime));
            DynamicObject accountView = TmcDataServiceHelper.loadSingleFromCache(accountId, "bd_accountview");
            String dc = accountView.getString("dc");
            // A "dc" of "1" keeps the net debit amount as it is; any other value multiplies it by
            // Constants._ONE, so the daily movement follows the account's balance direction.
            BigDecimal sign = dc.equals("1") ? Constants.ONE : Constants._ONE;
            while (result.hasNext()) {
                Row next = result.next();
                Date bookedDate = next.getDate("fbookeddate");
                BigDecimal debitAmt = next.getBigDecimal("amount").multiply(sign);
                // Only dates that have vouchers appear, in date order because of the TreeMap; callers
                // must treat missing dates as zero movement.
                voucherAmts.put(bookedDate, debitAmt);
            }
        }
        return voucherAmts;
    }

    /**
     * 获取指定日期所在的期间
     */
    public static DynamicObject getPeriodByDate(long orgId, Date date, long periodTypeId) {
        // Selects the period of the given period type whose begin and end dates enclose the date;
        // orgId is not used in the filter.
        QFilter[] filters = {
                new QFilter("begindate", "<=", date),
                new QFilter("enddate", ">=", date),
                new QFilter("periodtype", "=", periodTypeId)
        };
        return BusinessDataServiceHelper.loadSingleFromCache("bd_period", filters);
    }

    /**
     * 获取发生日期所涉及的期间
     */
    public static Set<Long> getPeriodIdSet(Date beginDate, Date endDate) {
        // The two date conditions are joined with OR, and no period type or organisation filter is
        // applied.
        QFilter beginDateFilter = new QFilter("begindate", "<=", endDate);
        QFilter endDateFilter = new QFilter("enddate", ">=", beginDate);
        DynamicObjectCollection coll = QueryServiceHelper.query("bd_period", "id", new QFilter[] {beginDateFilter.or(endDateFilter)});
        Set<Long> pdIdSet = new HashSet<>();
        for (DynamicObject pd : coll) {
            pdIdSet.add(pd.getLong("id"));
        }
        return pdIdSet;
    }

    /**
     * 获取核算组织属于主账簿的账簿信息
     */
    public static DynamicObject getAccountBook(Long orgId) {
        QFilter qfilter = new QFilter("org", "=", orgId);
        // Only books whose book type has account type "1" are matched; when no such book exists
        // getBalance stops with a business exception.
        qfilter.and(new QFilter("bookstype.accounttype", "=", "1")); // 账簿类型为主账簿
        return TmcDataServiceHelper.loadSingle("gl_accountbook", "periodtype,accounttable,org,bookstype", qfilter.toArray());
    }

    /**
     * 设置核算维度数据
     */
    private static void setAssTypeValue(Long accountId, String itemType, Long flexId, BalanceQueryParam param) {
        List<Map<String, Long>> asstTypeValues = new ArrayList<>();
        // Looks up the flex property whose value source equals itemType, so its "flexfield" name
        // can serve as the dimension key.
        DynamicObject flexProp = TmcDataServiceHelper.loadSingleFromCache("bos_flex_property", new QFilter[] {new QFilter("valuesource", "=", itemType)});
        Map<String, Long> flexMap = new HashMap<>(2);
        // Without a flex id the account is still set on the parameter, with an empty dimension
        // list and no extra group-by.
        if (EmptyUtil.isNoEmpty(flexId)) {
            flexMap.put(flexProp.getString("flexfield"), flexId);
            param.addGroupBy(flexProp.getString("flexfield"));
            asstTypeValues.add(flexMap);
        }
        param.setAccountAssgrp(accountId, asstTypeValues);
    }

    /**
     * Example: opening 100, startDate the 1st, beginDate the 2nd, movements +20 on the 1st and -5
     * on the 2nd, endDate the 3rd. The sums run 120, then 115, then 115, and the map keeps only
     * the 2nd and 3rd, both at 115.
     */
    private static void genBalance(Map<Date, BigDecimal> balanceMap, BigDecimal initBalance, Map<Date, BigDecimal> dailyGLBalance, Date startDate, Date beginDate, Date endDate) {
        BigDecimal amt = initBalance;
        // The loop counts from the period start so that earlier days in the period are included in
        // the sum, even though those days are never put in the map.
        for (Date tempDate = startDate; tempDate.compareTo(endDate) <= 0; tempDate = DateUtils.getNextDay(tempDate, 1)) {
            amt = amt.add(dailyGLBalance.getOrDefault(tempDate, BigDecimal.ZERO));
            if (tempDate.compareTo(beginDate) >= 0) {
                balanceMap.put(tempDate, amt);
            }
        }
    }
}
