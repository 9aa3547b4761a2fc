/*
 * Computes the daily general-ledger balance of the accounts configured on an interface object for
 * every day from beginDate to endDate. getBalance first reads the interface's accounts and
 * selected assist entries, then finds the organisation's account book and the accounting period
 * that contains beginDate. It maps each account to the version valid in that period and builds a
 * BalanceQueryParam. An opening amount and start date come from an extension point, or else from
 * the finance balance service and the period start. Per-day voucher amounts for every account are
 * summed, then accumulated day by day from that start into the result map.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.util.ExceptionUtils;
import kd.bos.util.JSONUtils;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOrgDataHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.expoint.IfmExpointHelper;
import kd.tmc.ifm.model.BalanceQueryParam;
import kd.tmc.ifm.mservice.IfmInvokeService;

import org.apache.commons.lang3.tuple.Pair;

public class GLAccountBalanceHelper {

    /**
     * Shared by all static methods to log query parameters, service results and timings.
     */
    private static Log log = LogFactory.getLog(GLAccountBalanceHelper.class.getName());

    /**
     * 财务余额查询
     * 
     * @param intObject 查询接口
     * @param beginDate 起始日期
     * @param endDate   结束日期
     * @return Map<Date, BigDecimal>
     */
    public static Map<Date, BigDecimal> getBalance(DynamicObject intObject, Date beginDate, Date endDate) {
        // Both the organisation and the currency references must be set on the interface object;
        // the code reads their ids without a null check.
        long accountOrgId = intObject.getDynamicObject("accountorg").getLong("id");
        long currencyId = intObject.getDynamicObject("currency").getLong("id");

        List<DynamicObject> accounts = IntObjectsHelper.getIntOjects(intObject);
        DynamicObjectCollection entrys = intObject.getDynamicObjectCollection("entry");
        // 循环会计科目，获取科目与辅助核算的对应关系
        Map<Long, List<Pair<String, Long>>> accountAsstMap = getAccountAsstMap(accounts, entrys);

        Map<Date, BigDecimal> balanceMap = new HashMap<>();
        // 获取会计账簿
        DynamicObject accountBook = getAccountBook(accountOrgId);
        // Each lookup below runs in order and throws a localized business error as soon as one
        // returns nothing, so later steps can read the book's period type and account table
        // directly.
        if (EmptyUtil.isEmpty(accountBook)) {
            DynamicObject org = TmcOrgDataHelper.getOrgById(accountOrgId);
            throw new KDBizException(ResManager.loadKDString("查询不到组织“%1$s”的“会计账簿”。",
                "GLAccountBalanceHelper_0", "tmc-ifm-common", org.getLocaleString("name").getLocaleValue()));
        }
        if (EmptyUtil.isEmpty(accountBook.getDynamicObject("periodtype"))) {
            throw new KDBizException(ResManager.loadKDString("会计账簿“%1$s”关联的“期间类型”为空。",
                "GLAccountBalanceHelper_1", "tmc-ifm-common", accountBook.getLocaleString("name").getLocaleValue()));
        }
        long periodTypeId = accountBook.getDynamicObject("periodtype").getLong("id");      
        
        // 根据日期和会计期间类型获取会计期间
        DynamicObject period = getPeriodByDate(beginDate, periodTypeId);
        log.info("accountOrgId：{}，beginDate：{}，periodTypeId：{}", accountOrgId, beginDate, periodTypeId);
        if (EmptyUtil.isEmpty(period)) {
            DynamicObject org = TmcOrgDataHelper.getOrgById(accountOrgId);
            throw new KDBizException(ResManager.loadKDString("组织“%1$s”查询不到会计期间。",
                "GLBalanceHelper_3", "tmc-ifm-common", 
                org.getLocaleString("name").getLocaleValue()));
        }
        
        // 按科目表和会计期间转换科目ID
        accountAsstMap = getAccountAsstMap(period, 
                accountBook.getDynamicObject("accounttable").getLong("id"), 
                accountOrgId, accountAsstMap);
        
        BalanceQueryParam param = getBalanceQueryParam(accountOrgId, currencyId,
                accountBook, period, accountAsstMap);
        
        // 查询期初金额和起始日期
        Date startDate = null;
        BigDecimal initBalanceAmt = BigDecimal.ZERO;
        Map<String, Object> extMap = IfmExpointHelper.getPeriodStartDateAndBalance(intObject);
        log.info("expoint result:{}", SerializationUtils.toJsonString(extMap));
        // The extension result is used only when it carries both keys. Otherwise the opening
        // amount is the service's beginning balance for the period, and accumulation starts from
        // the period's begin date.
        if (extMap != null && extMap.containsKey("startBalance") && extMap.containsKey("startDate")) {
            initBalanceAmt = (BigDecimal) extMap.get("startBalance");
            startDate = (Date) extMap.get("startDate");
        } else {
            log.info("expoint result isempty");
            initBalanceAmt = getAccountBalance(param);
            startDate = period.getDate("begindate");
        }
        log.info("initBalanceAmt:{}, startDate:{}", initBalanceAmt, startDate);
        // 查询每日发生额
        Map<Date, BigDecimal> dailyGLBalance = new HashMap<>(accountAsstMap.size());
        for (Entry<Long, List<Pair<String, Long>>> accountAsst : accountAsstMap.entrySet()) {
            // Only the detail ids (right side of each pair) are passed to the SQL, which filters
            // assist values by id and ignores the item type.
            Set<Long> flexIds = accountAsst.getValue().stream().map(o -> o.getRight())
                .collect(Collectors.toSet());
            Map<Date, BigDecimal> dayBalance = getDailyGLBalance(intObject, accountAsst.getKey(), 
                    flexIds, param.getBookTypeId(), periodTypeId, startDate, endDate);
            log.info("accountid:{}, dayBalance:{}", accountAsst.getValue(), SerializationUtils.toJsonString(dayBalance));
            // 累计各科目的每日发生额
            getAccountSumBalance(dailyGLBalance, dayBalance);
        }
        // 按日期，从期间从期初累计求和
        genBalance(balanceMap, initBalanceAmt, dailyGLBalance, startDate, beginDate, endDate);
        return balanceMap;
    }
    
    /**
     * 会计科目跟会计科目辅助核算的对应关系
     * 
     * @param accounts    会计科目
     * @param entrys      接口科目辅助核算录入
     * @return 科目ID与辅助核算的对应关系
     */
    private static Map<Long, List<Pair<String, Long>>> getAccountAsstMap(
            List<DynamicObject> accounts, DynamicObjectCollection entrys) {
        // Keys are interface account ids, and each value lists pairs of value-source number and
        // detail id, taken from the interface's entries.
        Map<Long, List<Pair<String, Long>>> accountAsstMap = 
                new HashMap<>(accounts.size());
        for (DynamicObject account : accounts) {
            // An entry counts for an account only when its glaccount is set, has the same id, and
            // its select flag is true. An account with no matching entries still gets an empty
            // list, which later means no assist filter.
            List<DynamicObject> flexEntrys = entrys.stream().filter(o -> 
                    EmptyUtil.isNoEmpty(o.getDynamicObject("glaccount"))
                    && o.getDynamicObject("glaccount").getLong("id") == account.getLong("id")
                    && o.getBoolean("select")).collect(Collectors.toList());
            // key: 核算项类型，value：核算项ID
            List<Pair<String, Long>> asstLists = new ArrayList<>(flexEntrys.size());
            for (DynamicObject flexEntry : flexEntrys) {
                String itemType = "";
                long flexId = 0L;
                if (EmptyUtil.isNoEmpty(flexEntry)) {
                    // The asstactitem and its valuesource must be present on a selected entry; the
                    // code reads them without a check.
                    itemType = flexEntry.getDynamicObject("asstactitem")
                        .getDynamicObject("valuesource").getString("number");
                    flexId = flexEntry.getLong("detailid");
                }
                asstLists.add(Pair.of(itemType, flexId));
            }
            accountAsstMap.put(account.getLong("id"), asstLists);
        }
        return accountAsstMap;
    }
    
    /**
     * 累计多个科目的余额
     * 
     * @param balanceMap      累计余额
     * @param accountBalanceMap 科目余额
     * @return Map<Date, BigDecimal>
     */
    private static Map<Date, BigDecimal> getAccountSumBalance(Map<Date, BigDecimal> balanceMap, 
            Map<Date, BigDecimal> accountBalanceMap) {
        // Adds each day's amount onto any amount already stored for that day, changing balanceMap
        // in place. For example, if one account has 10 and another has -4 on the same day, the
        // stored amount becomes 6.
        for (Entry<Date, BigDecimal> accountBalance : accountBalanceMap.entrySet()) {
            balanceMap.put(accountBalance.getKey(), balanceMap.getOrDefault(accountBalance.getKey(), BigDecimal.ZERO).add(accountBalance.getValue()));
        }
        return balanceMap;
    }
    
    /**
     * 转换科目ID
     * 
     * @param period         会计期间
     * @param accountTableId  科目表id
     * @param accountOrgId   核算组织id
     * @param accountAsstMap 科目辅助核算
     * @return 转换后的科目ID与辅助核算的对应关系
     */
    private static Map<Long, List<Pair<String, Long>>> getAccountAsstMap(DynamicObject period, 
            long accountTableId, long accountOrgId, Map<Long, List<Pair<String, Long>>> accountAsstMap) {
        // Keys are replaced by converted ids while the assist lists are kept. If two source
        // accounts convert to the same id, put keeps the list of the one iterated last.
        Map<Long, List<Pair<String, Long>>> asstMap = new HashMap<>(accountAsstMap.size());
        for (Entry<Long, List<Pair<String, Long>>> accountAsst : accountAsstMap.entrySet()) {
            // The account's number is the link between versions: it is read from the cached record
            // and looked up again in the target table.
            DynamicObject accountView = TmcDataServiceHelper
                .loadSingleFromCache(accountAsst.getKey(), "bd_accountview");
            long accountId = getAcctId(
                period, accountView.getString("number"), accountTableId, accountOrgId);
            asstMap.put(accountId, accountAsst.getValue());
        }
        return asstMap;
    }
    
    /**
     * 封装查询会计服务参数
     * 
     * @param accountOrgId   核算组织Id
     * @param currencyId    币种Id
     * @param accountBook   会计账簿
     * @param period        会计期间
     * @param accountAsstMap 科目辅助核算
     * @return BalanceQueryParam
     */
    public static BalanceQueryParam getBalanceQueryParam(Long accountOrgId, Long currencyId, 
            DynamicObject accountBook, DynamicObject period, Map<Long, List<Pair<String, Long>>> accountAsstMap) {
        // Asks the service for the beginning ("beginfor") and ending ("endfor") amounts. The
        // book's type and the period are fixed, so the result covers the whole period that
        // contains beginDate.
        BalanceQueryParam param = new BalanceQueryParam();
        param.addSelector("beginfor");
        param.addSelector("endfor");
        param.setOrgId(accountOrgId);
        long bookTypeId = accountBook.getDynamicObject("bookstype").getLong("id");
        param.setBookTypeId(bookTypeId);
        param.setPeriodId(period.getLong("id"));
        // 设置辅助核算
        setAssTypeValue(accountAsstMap, param);
        param.setCurrencyId(currencyId);
        return param;
    }
    
    /**
     * 获取科目余额
     * 
     * @param param 查询条件
     * @return BigDecimal 会计余额
     */
    private static BigDecimal getAccountBalance(BalanceQueryParam param) {
        try {
            long beginTime = System.currentTimeMillis();
            log.info(String.format("科目余额取数参数：%s", param.toString()));
            // The parameter is sent as its toString form. Each returned map must carry a
            // BigDecimal under "beginfor".
            List<Map> initBalance= IfmInvokeService.invokeFiBalanceService(param.toString());
            log.info(String.format("科目余额取数返回结果：%s, 耗时：%s", JSONUtils.toString(initBalance), 
                (System.currentTimeMillis() - beginTime)));
            // 会计余额
            // Adds up "beginfor" across all returned rows; an empty list gives zero.
            return initBalance.stream()
                    .map(v -> (BigDecimal) v.get("beginfor")).reduce(BigDecimal::add).orElse(BigDecimal.ZERO);
        } catch (Exception e) {
            log.error(e);
            throw new KDBizException(ResManager.loadKDString("会计科目余额接口异常：%s。",
                "GLBalanceHelper_2", "tmc-ifm-common", ExceptionUtils.getExceptionStackTraceMessage(e)));
        }
    }
    
    /**
     * 获取会计科目
     * 
     * @param period    会计期间
     * @param number    会计科目编码
     * @param acctTableId 科目表id
     * @param orgId        核算组织id
     * @return 会计科目ID
     */
    private static long getAcctId(DynamicObject period, String number, long acctTableId, long orgId) {
        // The period's end date is the reference day: the account version must start on or before
        // it and end on or after it.
        Date enddate = period.getDate("enddate");
        // Limits the query to account records that the given organisation may use, inside the
        // given account table and with the same number.
        QFilter forgId = BaseDataServiceHelper.getBaseDataFilter("bd_accountview",orgId);
        QFilter faccttableId = new QFilter("accounttable", "=", acctTableId);
        QFilter fdate = new QFilter("startdate", "<=", enddate).and(new QFilter("enddate", ">=", enddate));
        QFilter facct = new QFilter("number", "=", number);
        
        // Only the id field is read. The found record must exist, because its id is read without a
        // check.
        DynamicObject acct = QueryServiceHelper.queryOne("bd_accountview", "id", 
                new QFilter[] {forgId, faccttableId, facct, fdate});
        return acct.getLong("id");
    }
    
    /**
     * 查询每日科目发生额
     * 
     * @param intObject
     * @param accountId 会计科目ID
     * @param flexIds    核算项目
     * @param bookTypeId  账簿类型
     * @param periodTypeId    会计期间类型
     * @param startDate    起始日期
     * @param endDate    结束日期
     * @return Map<Date, BigDecimal>
     */
    public static Map<Date, BigDecimal> getDailyGLBalance(DynamicObject intObject, Long accountId, Set<Long> flexIds, Long bookTypeId, long periodTypeId, Date startDate, Date endDate) {
        long orgId = intObject.getDynamicObject("accountorg").getLong("id");
        long currencyId = intObject.getDynamicObject("currency").getLong("id");
        // A TreeMap keeps the returned days in date order.
        Map<Date, BigDecimal> voucherAmts = new TreeMap<>();
        List<Object> params = new ArrayList<>();
        // 查询每日发生额
        Set<Long> periodIdSet = getPeriodIdSet(periodTypeId, startDate, endDate);
        // An empty period set stops the query with a business error instead of running SQL with an
        // empty IN list.
        if (EmptyUtil.isEmpty(periodIdSet)) {
            throw new KDBizException(ResManager.loadKDString("请检查会计期间是否存在。",
                "GLBalanceHelper_1", "tmc-ifm-common"));
        }
        // Period ids are joined with commas and put into the SQL text, not bound as parameters.
        // They are numeric ids read from the database.
        StringJoiner sj = new StringJoiner(",");
        periodIdSet.forEach(v -> sj.add(v.toString()));
        // Order must match the seven ? placeholders of the SQL: voucher org, book type,
        // booked-date range, account, currency, entry org. orgId is added twice because both the
        // voucher and the entry are filtered by it.
        params.add(orgId);
        params.add(bookTypeId);
        params.add(startDate);
        params.add(endDate);
        params.add(accountId);
        params.add(currencyId);
        params.add(orgId);
        String flexIdStr = flexIds.stream().map(String::valueOf).collect(Collectors.joining(","));
        String periodStr = sj.toString();
        SqlBuilder sqlBuilder = getSqlBuilder(intObject, periodStr, flexIdStr, params);
        long beginTime = System.currentTimeMillis();
        // Runs on the "fi" database route.
        try (DataSet query = DB.queryDataSet("GLBanlanceQuery", new DBRoute("fi"), sqlBuilder)) {
            log.info(String.format("查询每日发生额耗时：%sms", (System.currentTimeMillis() - beginTime)));
            // fentryid is part of the select, so distinct collapses rows repeated for one voucher
            // entry, such as when the assist join matches several of its values. The rows are then
            // summed per booked date.
            try (DataSet result = query.distinct().groupBy(new String[]{ "vdate"}).sum("amount").finish()) {
                // 按科目余额方向调整正负：借方科目取原值，否则取反
                DynamicObject accountView = TmcDataServiceHelper
                        .loadSingleFromCache(accountId, "bd_accountview");
                String dc = accountView.getString("dc");
                // The SQL gives debit lines a positive amount and credit lines a negative one. Accounts
                // whose dc is "1" keep that sign, and all others flip it. For example, a 50 credit on a
                // credit-direction account comes back as -50 and is stored as 50.
                BigDecimal sign = dc.equals("1") ? Constants.ONE : Constants._ONE;
                while (result.hasNext()) {
                    Row next = result.next();
                    Date date = next.getDate("vdate");
                    BigDecimal debitAmt = next.getBigDecimal("amount").multiply(sign);
                    voucherAmts.put(date, debitAmt);
                }
            }
        }
        return voucherAmts;
    }

    private static SqlBuilder getSqlBuilder(DynamicObject intObject, String periodStr, String flexIdStr, List<Object> params) {
        // SQL from the extension point replaces the default text when it is not empty. It still
        // gets the same seven bound parameters, so it must keep that placeholder order.
        String dailyGLBalanceSql = IfmExpointHelper.getDailyGLBalanceSql(intObject, periodStr, flexIdStr);
        if (EmptyUtil.isEmpty(dailyGLBalanceSql)) {
            StringBuilder sqlStr = new StringBuilder();
            sqlStr.append("select b.fentryid,b.faccountid,a.fbookeddate vdate,");
            sqlStr.append("case when b.fentrydc = '1' then b.foriginaldebit else -1*b.foriginalcredit end amount ");
            // The assist table is joined only when detail ids were given. Then only entries whose
            // assist group has a value in that id list are counted.
            if (EmptyUtil.isNoEmpty(flexIdStr)) {
                sqlStr.append("from t_gl_voucher a inner join t_gl_voucherentry b ");
                sqlStr.append("on a.fid = b.fid inner join t_gl_assist_bd c on c.fid = b.fassgrpid ");
                sqlStr.append(" where  a.forgid = ? and a.fbooktypeid = ? and a.fperiodid in (%s) and ");
                sqlStr.append("a.Fbookeddate >= ? and a.Fbookeddate <= ? and ");
                sqlStr.append("b.faccountid = ? and b.fcurrencyid = ? and b.forgid = ? ");
                sqlStr.append("and b.fperiodid in (%s) and c.fvalue in (").append(flexIdStr).append(")");
            } else {
                sqlStr.append("from t_gl_voucher a inner join t_gl_voucherentry b ");
                sqlStr.append("on a.fid = b.fid ");
                sqlStr.append(" where a.forgid = ? and a.fbooktypeid = ? and a.fperiodid in (%s) and ");
                sqlStr.append("a.Fbookeddate >= ? and a.Fbookeddate <= ? and ");
                sqlStr.append("b.faccountid = ? and b.fcurrencyid = ? and b.forgid = ? ");
                sqlStr.append("and b.fperiodid in (%s)");
            }
            // Both %s markers receive the same period list, once for the voucher and once for the
            // entry.
            dailyGLBalanceSql = String.format(sqlStr.toString(), periodStr, periodStr);
        } 
        SqlBuilder sqlBuilder = new SqlBuilder();
        sqlBuilder.append(dailyGLBalanceSql, params);
        return sqlBuilder;
    }

    /**
     * 根据日期获取指定期间类型的会计期间
     * 
     * @param date 日期
     * @param periodTypeId 期间类型Id
     * @return 会计期间
     */
    public static DynamicObject getPeriodByDate(Date date, long periodTypeId) {
        // Finds the period of the given type whose begin and end dates enclose the date. The
        // result may be null, which getBalance turns into a business error.
        QFilter[] filters = new QFilter[]{new QFilter("begindate", "<=", date).and("enddate", ">=", date).and("periodtype", "=", periodTypeId)};
        return BusinessDataServiceHelper.loadSingleFromCache("bd_period", filters);
    }

    /**
     * 获取起始日期和结束日期包含会计期间的集合
     * 
     * @param periodTypeId  会计期间类型
     * @param beginDate 起始日期
     * @param endDate   结束日期
     * @return 会计期间ID集合
     */
    public static Set<Long> getPeriodIdSet(long periodTypeId, Date beginDate, Date endDate) {
        // Periods must be of the given type and meet at least one of two conditions: they begin on
        // or before endDate, or they end on or after beginDate.
        QFilter filter = new QFilter("periodtype", "=", periodTypeId);        
        QFilter beginDateFilter = new QFilter("begindate","<=", endDate);
        QFilter endDateFilter = new QFilter("enddate", ">=", beginDate);
        DynamicObjectCollection coll = QueryServiceHelper.query("bd_period", "id", 
                new QFilter[] {filter.and(beginDateFilter.or(endDateFilter))});
        return coll.stream().map(o -> o.getLong("id")).collect(Collectors.toSet());
    }

    /**
     * 获取会计簿
     * 
     * @param orgId 核算组织id
     * @return 会计账簿
     */
    public static DynamicObject getAccountBook(Long orgId) {
        // Looks for the organisation's book whose book type has account type "1". Only the period
        // type, account table, org and book type fields are loaded.
        QFilter qfilter = new QFilter("org", "=", orgId);
        qfilter.and(new QFilter("bookstype.accounttype", "=", "1"));
        return TmcDataServiceHelper.loadSingle("gl_accountbook",
            "periodtype,accounttable,org,bookstype", qfilter.toArray());
    }

    /**
     * 设置辅助核算
     * 
     * @param accountAsstMap    会计科目和辅助核算对应关系
     * @param param            请求参数
     */
    private static void setAssTypeValue(Map<Long, List<Pair<String, Long>>> accountAsstMap, BalanceQueryParam param) {
        for (Entry<Long, List<Pair<String, Long>>> accountAssts : accountAsstMap.entrySet()) {
            List<Pair<String, Long>> values = accountAssts.getValue();
            List<Map<String, Long>> asstTypeValues = new ArrayList<>();
            // The left side of each pair, the value-source number, is used to choose which flex
            // properties to load. flexid is fixed to 2 in the query.
            Set<String> itemTypes = values.stream().map(o -> o.getLeft()).collect(Collectors.toSet());
            // 获取辅助核算维度
            Map<Object, DynamicObject> flexProps = TmcDataServiceHelper
                .loadFromCache("bos_flex_property", 
                        new QFilter[] {
                            new QFilter("valuesource", "in", itemTypes).and("flexid", "=", 2)}
                );
            // Maps the valuesource id string to the flexfield name. When two properties share a
            // valuesource, the later one replaces the earlier.
            Map<String, String> flexPropMaps = flexProps.values().stream()
                .filter(o -> EmptyUtil.isNoEmpty(o.getDynamicObject("valuesource")))
                .collect(Collectors.toMap(k -> k.getDynamicObject("valuesource").getString("id"), v -> v.getString("flexfield"), (v1, v2) -> v2));
            for (Pair<String, Long> value : values) {
                long flexId = value.getRight();
                String flexField = flexPropMaps.get(value.getLeft());
                // Assist entries with no matching flex field, or with a zero or empty detail id,
                // are left out. An account can end up with an empty filter list, which is still
                // stored on param.
                if (EmptyUtil.isEmpty(flexField)) {
                    continue;
                }
                Map<String, Long> flexMap = new HashMap<>(2);
                if (EmptyUtil.isNoEmpty(flexId)) {
                    flexMap.put(flexField, flexId);
                    // Each used flex field is also added as a group-by, so the balance service
                    // returns amounts split by that dimension. getAccountBalance then adds them
                    // back together.
                    param.addGroupBy(flexField);
                    asstTypeValues.add(flexMap);
                } 
            }
            param.setAccountAssgrp(accountAssts.getKey(), asstTypeValues);
        }
    }

    /**
     * 按日期累计求日余额
     * 
     * @param balanceMap        日余额
     * @param initBalance     期初金额
     * @param dailyGLBalance  每日发生额
     * @param startDate        起始日期
     * @param beginDate         开始日期
     * @param endDate         结束日期
     */
    private static void genBalance(Map<Date, BigDecimal> balanceMap, BigDecimal initBalance, 
        Map<Date, BigDecimal> dailyGLBalance, Date startDate, Date beginDate, Date endDate) {
        // Runs a total from startDate to endDate inclusive, one day at a time. A day adds only
        // when its Date equals a key in dailyGLBalance exactly; otherwise it adds zero.
        BigDecimal amt = initBalance;
        for (Date tempDate = startDate; tempDate.compareTo(endDate) <= 0; 
                tempDate = DateUtils.getNextDay(tempDate, 1)) {
            amt = amt.add(dailyGLBalance.getOrDefault(tempDate, BigDecimal.ZERO));
            // Days before beginDate add to the total but are not reported. For example, with an
            // opening amount of 100, start Jan 1, begin Jan 3, +10 on Jan 1 and -5 on Jan 3, the
            // map gets 105 for Jan 3 and 105 for Jan 4.
            if (tempDate.compareTo(beginDate) >= 0) {
                balanceMap.put(tempDate, amt);
            }
        }
    }
}
