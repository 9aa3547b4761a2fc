/*
 * Works out interest for interest-bearing accounts by collecting dated balances into
 * PlanCallResult lists, wrapping them with the account's interest-object settings in an
 * IntObjectCalcRequest, and passing that to IntObjectCalcHelper.calcIntObjectInterest. Balances
 * come from one of three places: the internal account balance table, the general ledger through
 * GLAccountBalanceHelper, or the bank journal or bank statement balance tables. The loan overloads
 * do not calculate anything here; they dispatch to a remote CFM service by name. The start-date
 * helpers combine the last accrual date, the last settlement date and the interest start date into
 * the first day to accrue. The class keeps no mutable state; only the constants below are shared.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.sdk.annotation.SdkDeprecated;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.interest.IntBillInfo;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.model.interest.RateInfo;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.bean.IntObjectCalcRequest;
import kd.tmc.ifm.bean.IntObjectInfo;
import kd.tmc.ifm.enums.CategoryEnum;
import kd.tmc.ifm.enums.IntSourceEnum;
import kd.tmc.ifm.expoint.IfmExpointHelper;

/**
 * @Description 利息统一计算入口
 */
public class InterestCalcHelper {
    /**
     * Remote service name used by every DispatchServiceHelper call in the loan methods; the
     * operation name is passed separately.
     */
    private static final String SERVICE = "intCalcService";
    private static final Log logger = LogFactory.getLog(InterestCalcHelper.class);

    /**
     * Field list loaded by queryIntObject. callInt reads currency and iscaloverint from the loaded
     * record, and IntObjectInfo is built from it, so removing a field here can leave those reads
     * without data. The depositint_entry and overint_entry fields bring in the tiered float
     * settings for normal and overdue interest.
     */
    private static final String INTOBJECT_PROPS = "intobject,lastintdate,interesttype,referrate,intinneracct,iscaloverint,oversign,overpoints,"
            + "accountorg,startintdate,intfreeamt,initaccum,intthreshold,interestway,currency,lastpreintdate,"
            + "depositint_entry.depositamtbegin,depositint_entry.depositamtend,depositint_entry.intfloatpoint,depositint_entry.intfloatway,"
            + "overint_entry.depositbegin,overint_entry.depositend,overint_entry.overintfloatpoint,overint_entry.overfloatway";

    /**
     * 贷款计息
     * 
     * @param loanBillId 贷款账户id
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @return 计息结果
     */
    @SdkDeprecated
    public static IntBillInfo callInt(Long loanBillId, Date beginDate, Date endDate) {
        // Arguments go to the remote callLoanInt operation positionally, so their order must match
        // what that operation expects; the untyped result is cast to IntBillInfo.
        return (IntBillInfo) DispatchServiceHelper.invokeBizService(TmcAppEnum.TMC.getValue(), TmcAppEnum.CFM.getValue(), SERVICE, "callLoanInt",
        loanBillId, beginDate, endDate);
    }

    /**
     * 贷款计息
     * 
     * @param loanBillId 贷款账户id
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @return 计息结果
     */
    @SdkDeprecated
    public static IntBillInfo callPreInt(Long loanBillId, Date beginDate, Date endDate) {
        // Sends the same operation name and the same arguments as callInt above, so both calls
        // give the same result for the same inputs.
        return (IntBillInfo) DispatchServiceHelper.invokeBizService(TmcAppEnum.TMC.getValue(), TmcAppEnum.CFM.getValue(), SERVICE, "callLoanInt",
        loanBillId, beginDate, endDate);
    }
    
    /**
     * 还款计息
     * 
     * @param loanBillId 贷款账户id
     * @param endDate 结束日期
     * @param repayAmt 还款本金
     * @return 计息结果
     */
    @SdkDeprecated
    public static IntBillInfo callInt(Long loanBillId, Date endDate, BigDecimal repayAmt) {
        // Calls the remote calRepayInt operation with the repaid principal as the third argument;
        // no begin date is passed.
        return (IntBillInfo) DispatchServiceHelper.invokeBizService(TmcAppEnum.TMC.getValue(), TmcAppEnum.CFM.getValue(), SERVICE, "calRepayInt",
        loanBillId, endDate, repayAmt);
    }

    /**
     * 利息计息，在ifm中使用
     * 
     * @param innerAcct 内部账户
     * @param currency 币别
     * @param beginDate 开始日
     * @param endDate 结束日
     * @param isCalOverInt 是否计算罚息
     * @param isPreCallInt 是否预提时计息
     * @return 计算结果
     */
    @SdkDeprecated
    public static IntBillInfo callInt(DynamicObject innerAcct, DynamicObject currency, Date beginDate,
            Date endDate,boolean isCalOverInt,boolean isPreCallInt) {
        // Returns null when the account is empty or when no interest object with status C is
        // linked to it, so callers must handle a null result.
        DynamicObject intObject = queryIntObject(innerAcct);
        if (null == intObject) {
            return null;
        }
        // With no currency given, the interest object's own currency is used for the balance
        // lookup and the request.
        currency = (currency != null) ? currency : intObject.getDynamicObject("currency");
        List<PlanCallResult> balanceList = getBalanceList(innerAcct, currency, beginDate, endDate);
        IntObjectCalcRequest calcRequest = new IntObjectCalcRequest();

        // The overdue-interest flag is taken from the record's iscaloverint field, not from the
        // isCalOverInt parameter. The balances are loaded before the request is built, then copied
        // in with initBalanceList.
        calcRequest.setCurrencyId((Long)currency.getPkValue()).initBalanceList(balanceList)
            .setBeginDate(beginDate).setEndDate(endDate).setCalOverInt(intObject.getBoolean("iscaloverint"))
            .setPreCallInt(isPreCallInt).setIntObjectInfo(IntObjectInfo.initInitObjectInfo(intObject));

        return IntObjectCalcHelper.calcIntObjectInterest(calcRequest);
    }

    /**
     * 账户计息（公用方法）
     * 
     * @param intObject 计息对象信息（ifm，intobject）
     * @param endDate 计息结束日期
     * @param isCalOverInt 计算罚息
     * @param isPreCallInt 是否预提调用
     * @param balanceList 账户余额信息
     * @return 计息结果
     */
    public static IntBillInfo callAccountInt(DynamicObject intObject, Date endDate, boolean isCalOverInt, boolean isPreCallInt,
        List<PlanCallResult> balanceList) {
        // Accrual resumes the day after the last settlement; for example, a lastintdate of day 10
        // gives a begin date of day 11.
        Date beginDate = DateUtils.getNextDay(intObject.getDate("lastintdate"), 1);// 上次结息日的下一天作为开始日期
        DynamicObject currency = intObject.getDynamicObject("currency");
        IntObjectCalcRequest calcRequest = new IntObjectCalcRequest();
        // Unlike the deprecated callInt, the overdue-interest flag here comes from the caller's
        // isCalOverInt argument.
        calcRequest.setCurrencyId((Long)currency.getPkValue()).initBalanceList(balanceList).setBeginDate(beginDate).setEndDate(endDate)
            .setCalOverInt(isCalOverInt).setPreCallInt(isPreCallInt)
            .setIntObjectInfo(IntObjectInfo.initInitObjectInfo(intObject));
        return IntObjectCalcHelper.calcIntObjectInterest(calcRequest);
    }

    /**
     * 账户计息（资金系统调用）
     * 
     * @param intObject 计息对象信息（ifm，intobject）
     * @param endDate 计息结束日期
     * @param isCalOverInt 计算罚息
     * @param isPreCallInt 是否预提调用
     * @return 计息结果
     */
    public static IntBillInfo callAccountInt(DynamicObject intObject, Date endDate, boolean isCalOverInt, boolean isPreCallInt) {
        // 取计息的开始日期，上次结息日的下一天作为开始日期；
        Date beginDate = DateUtils.getNextDay(intObject.getDate("lastintdate"), 1);
        // Uses the same begin-date rule as the five-argument overload and loads the balances from
        // the general ledger before delegating to it.
        List<PlanCallResult> balanceList = getBalanceList(intObject, beginDate, endDate);
        return callAccountInt(intObject, endDate, isCalOverInt, isPreCallInt, balanceList);
    }

    /**
     * 银行账户计息
     * 
     * @param intObject 计息对象信息（ifm，ifm_bankAcctIntobject）
     * @param beginDate 计息开始日期
     * @param endDate 计息结束日期
     * @param isCalOverInt 计算罚息
     * @param isPreCallInt 是否预提调用
     * @param source 来源
     * @param isSegmForPrincChg 本金变动时是否分段
     * @return 计息结果
     */
    public static IntBillInfo callBankInt(DynamicObject intObject, Date beginDate, Date endDate, boolean isCalOverInt,
        boolean isPreCallInt, String source, boolean isSegmForPrincChg) {
        // Unlike callAccountInt, the begin date comes from the caller and is not derived from
        // lastintdate.
        DynamicObject currency = intObject.getDynamicObject("currency");
        List<PlanCallResult> balanceList = getBalanceByBank(intObject, beginDate, endDate, source);
        IntObjectCalcRequest calcRequest = new IntObjectCalcRequest();
        // Uses the two-argument initInitObjectInfo, which also receives endDate. The
        // principal-change segmentation flag is set only on this path.
        calcRequest.setCurrencyId((Long)currency.getPkValue()).initBalanceList(balanceList).setBeginDate(beginDate).setEndDate(endDate)
            .setCalOverInt(isCalOverInt).setPreCallInt(isPreCallInt).setSegmForPrincChg(isSegmForPrincChg)
            .setIntObjectInfo(IntObjectInfo.initInitObjectInfo(intObject, endDate));
        return IntObjectCalcHelper.calcIntObjectInterest(calcRequest);
    }

    /**
     * 银行账户计息
     *
     * @param intObject 计息对象信息（ifm，ifm_bankAcctIntobject）
     * @param beginDate 计息开始日期
     * @param endDate 计息结束日期
     * @param isCalOverInt 计算罚息
     * @param isPreCallInt 是否预提调用
     * @param source 来源
     * @return 计息结果
     */
    public static IntBillInfo callBankInt(DynamicObject intObject, Date beginDate, Date endDate, boolean isCalOverInt,
                                          boolean isPreCallInt, String source) {

        // Keeps the older signature working and turns off segmentation on principal change.
        return callBankInt(intObject, beginDate, endDate, isCalOverInt, isPreCallInt, source, false);
    }

    /**
     * 利息计息，在ifm中使用
     *
     * @param innerAcct 内部账户
     * @param currency 币别
     * @param beginDate 开始日
     * @param endDate 结束日
     * @param isCalOverInt 是否计算罚息
     * @return 计算结果
     */
    @SdkDeprecated
    public static IntBillInfo callInt(DynamicObject innerAcct, DynamicObject currency, Date beginDate,
                                      Date endDate, boolean isCalOverInt) {
        // Treats the call as a normal accrual, not a pre-accrual.
        return callInt(innerAcct, currency, beginDate, endDate, isCalOverInt, false);
    }

    /**
     * 获取分段利率，如果计息对象没有填写具体利率，调用此方法
     */
    public static Set<RateInfo> queryRateList(DynamicObject product) {
        // Delegates entirely to IntObjectCalcHelper; the product is normally the one returned by
        // queryProduct.
        return IntObjectCalcHelper.querySubsectionRateList(product);
    }

    /**
     * 根据币别获得一个生效的产品
     */
    public static DynamicObject queryProduct(DynamicObject currency) {
        // Filters for an enabled product of category HQCK in the given currency. loadSingle
        // returns one record, so the query does not choose among several matching products.
        return TmcDataServiceHelper.loadSingle("ifm_product",
                "currency,price_num,e_effectivedate,hist_entry,price,e_price,effectivedate,interestratedays",
                new QFilter[]{new QFilter("currency", "=", currency.getPkValue()),
                        new QFilter("category", "=", CategoryEnum.HQCK.getValue()), new QFilter("enable", "=", Boolean.TRUE)});
    }

    /**
     * 获取某个日期区间的余额信息
     * 
     * @param innerAcct 内部账户
     * @param currency 计息币别
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @return 余额信息
     */
    private static List<PlanCallResult> getBalanceList(DynamicObject innerAcct, DynamicObject currency, Date beginDate, Date endDate) {

        // Both date bounds are truncated to the day and the range is inclusive, so rows dated on
        // beginDate and endDate are both included.
        DynamicObjectCollection balances = QueryServiceHelper.query("ifm_accountbalance", "amount,bizdate",
                new QFilter[] {new QFilter("accountbank.id", "=", innerAcct.get("id")), new QFilter("currency", "=", currency.getPkValue()),
                        new QFilter("bizdate", ">=", DateUtils.truncateDate(beginDate)), new QFilter("bizdate", "<=", DateUtils.truncateDate(endDate))});

        // 获取日期
        Map<Date, Integer> bizDateMap = new HashMap<>(balances.size());

        // Balance rows are added in the order the query returns them; nothing here sorts them by
        // date.
        List<PlanCallResult> balanceList = new ArrayList<>(8);
        for (DynamicObject balance : balances) {
            PlanCallResult plan = new PlanCallResult();
            Date bizdate = balance.getDate("bizdate");
            plan.setBizDate(bizdate);
            plan.setPrinciple(balance.getBigDecimal("amount"));
            plan.setPayInt(false);
            balanceList.add(plan);
            // Records each date that has a stored balance so the next step can tell whether the
            // begin day is already covered.
            bizDateMap.put(bizdate, 1);
        }

        /*
         * 如果计息开始日没有余额表数据，则补充开始日的账户余额
         */
        if (!bizDateMap.containsKey(beginDate)) {
            // When the begin day has no stored row, its balance is looked up and appended at the
            // end of the list. This gives the calculation an opening principal for the first day
            // of the period.
            BigDecimal balance =
                InnerAccountBalanceHelper.getBalance(innerAcct.getLong("id"), currency.getLong("id"), beginDate);
            PlanCallResult plan = new PlanCallResult();
            plan.setBizDate(beginDate);
            plan.setPrinciple(balance);
            plan.setPayInt(false);
            balanceList.add(plan);
        }
        // 二开扩展 内部账户余额日期金额维护，计息参与金额范围控制
        IfmExpointHelper.instBalanceCalcSecondDev(balanceList, innerAcct, currency, beginDate, endDate);
        // The extension hook may add, remove or change entries before the list is returned.
        return balanceList;
    }

    /**
     * 获取某个日期区间的总账余额信息
     *
     * @param intObject 计息对象
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @return 余额集合
     */
    public static List<PlanCallResult> getBalanceList(DynamicObject intObject, Date beginDate, Date endDate) {
        // Builds one entry per date returned by GLAccountBalanceHelper.
        List<PlanCallResult> balanceList = new ArrayList<>(8);

        // 从总账取余额
        Map<Date, BigDecimal> balanceMap = GLAccountBalanceHelper.getBalance(intObject, beginDate, endDate);
        // The list follows the map's iteration order, so entries are only in date order if that
        // map keeps them sorted.
        for (Map.Entry<Date, BigDecimal> entry : balanceMap.entrySet()) {
            PlanCallResult plan = new PlanCallResult();
            plan.setBizDate(entry.getKey());
            plan.setPrinciple(entry.getValue());
            plan.setPayInt(false);
            balanceList.add(plan);
        }
        return balanceList;
    }

    /**
     * 获取某个日期区间的余额信息(银行账户计息)
     */
    private static List<PlanCallResult> getBalanceByBank(DynamicObject intObject, Date beginDate, Date endDate,
        String source) {
        // Org, bank account and currency are read from the interest object; a missing org,
        // intobject or currency reference makes these reads fail.
        List<PlanCallResult> balanceList = new ArrayList<>(8);
        // 归属组织
        Long orgId = intObject.getDynamicObject("org").getLong("id");
        // 银行账户
        Long bankAccountId = intObject.getDynamicObject("intobject").getLong("id");
        // 币别
        Object currencyId = intObject.getDynamicObject("currency").getPkValue();

        // Filled from the journal balance table when source is BANKJOURNAL, and from the bank
        // statement balances for any other source value, including null.
        List<DynamicObject> balances;
        // 日记账
        if (IntSourceEnum.BANKJOURNAL.getValue().equals(source)) {
            // Resolves the interest object's account to a bank account record; its id is the key
            // for both balance tables.
            DynamicObject bankAccount = BankAccountHelper.getBankAccounts(bankAccountId);
            Long accountBankId = bankAccount.getLong("id");
            // Looks for the latest journal balance strictly before the begin date, sorted by
            // bookdate descending and limited to one row.
            QFilter qFilter = new QFilter("bookdate", "<", DateUtils.truncateDate(beginDate));
            qFilter.and(new QFilter("bankaccount", "=", accountBankId));
            qFilter.and(new QFilter("currency", "=", currencyId));
            List<DynamicObject> earlierBalances = QueryServiceHelper.query("cas_accountbalance", "bookdate", qFilter.toArray(), "bookdate desc", 1);
            // 如果开始日期前有余额表数据，则取最近一条的日期作为查询开始日期
            if (earlierBalances != null && earlierBalances.size() == 1) {
                // Moves the query start back to that earlier row so that the balance in force on
                // the original begin day is included. For example, rows on days 3 and 8 with a
                // begin date of day 5 move the start to day 3.
                beginDate = earlierBalances.get(0).getDate("bookdate");
            }
            String fields = "org.id,bankaccount,currency,amount,bookdate";
            // These filters limit by org, currency and date only; the bank account is passed to
            // the helper separately.
            QFilter[] filters = {
                    new QFilter("org", "=", orgId),
                    new QFilter("currency", "=", currencyId),
                    new QFilter("bookdate", ">=", DateUtils.truncateDate(beginDate)),
                    new QFilter("bookdate", "<=", DateUtils.truncateDate(endDate))
            };
            // 查询银行账户余额数据
            balances = BankAccountBalanceHelper.getRecentAccountBalancesBank(accountBankId, fields, filters);
        } else {
            // 银行对账单
            DynamicObject bankAccount = BankAccountHelper.getBankAccounts(bankAccountId);
            // The statement branch follows the same steps as the journal branch, but uses bizdate
            // and accountbank on bei_bankbalance.
            Long accountBankId = bankAccount.getLong("id");
            QFilter qFilter = new QFilter("bizdate", "<", DateUtils.truncateDate(beginDate));
            qFilter.and(new QFilter("accountbank", "=", accountBankId));
            qFilter.and(new QFilter("currency", "=", currencyId));
            List<DynamicObject> earlierBalances = QueryServiceHelper.query("bei_bankbalance", "bizdate", qFilter.toArray(), "bizdate desc", 1);
            // 如果开始日期前有余额表数据，则取最近一条的日期作为查询开始日期
            if (earlierBalances != null && earlierBalances.size() == 1) {
                // Same widening as the journal branch: the most recent statement date before the
                // begin date becomes the new start.
                beginDate = earlierBalances.get(0).getDate("bizdate");
            }
            String fields = "company.id,accountbank,currency,amount,bizdate";
            // Statement balances are filtered by company rather than org.
            QFilter[] filters = {
                    new QFilter("company", "=", orgId),
                    new QFilter("currency", "=", currencyId),
                    new QFilter("bizdate", ">=", DateUtils.truncateDate(beginDate)),
                    new QFilter("bizdate", "<=", DateUtils.truncateDate(endDate))
            };
            // 查询银行账户余额数据
            balances = BankAccountBalanceHelper.getRecentAccountBalancesNoBank(accountBankId, fields, filters);
        }
        // Each row becomes an unpaid-interest balance entry dated by the field that matches the
        // chosen source table.
        for (DynamicObject balance : balances) {
            PlanCallResult plan = new PlanCallResult();
            // 按来源取余额日期
            Date bizdate;
            if (IntSourceEnum.BANKJOURNAL.getValue().equals(source)) {
                bizdate = balance.getDate("bookdate");
            } else {
                bizdate = balance.getDate("bizdate");
            }
            plan.setBizDate(bizdate);
            plan.setPrinciple(balance.getBigDecimal("amount"));
            // 本期已付利息
            plan.setPayInt(false);
            balanceList.add(plan);
        }
        return balanceList;
    }

    /**
     * Returns the first interest object with status C whose intobject matches the account's
     * primary key, or null when the account is empty or nothing matches.
     */
    public static DynamicObject queryIntObject(DynamicObject bankAcct) {
        if (EmptyUtil.isEmpty(bankAcct)) {
            return null;
        }
        DynamicObject[] intObjects = TmcDataServiceHelper.load("ifm_intobject", INTOBJECT_PROPS,
            new QFilter[] {new QFilter("intobject.id", "=", bankAcct.getPkValue()), new QFilter("status", "=", "C")});
        return EmptyUtil.isEmpty(intObjects) ? null : intObjects[0];
    }

    /**
     * 获取贷款订单的计息开始日期
     * 
     * @param loanBill 贷款订单
     * @return 计息开始日期
     */
    public static Date getLoanBillIntStartDate(DynamicObject loanBill) {
        // The loan's last accrual date and last settlement date are passed to getIntStartDate,
        // with startintdate as the fallback when both are empty.
        Date startDate = loanBill.getDate("endpreinstdate");// 上期应收日
        Date endInstDate = loanBill.getDate("endinstdate");// 最后结息日
        return getIntStartDate(startDate, endInstDate, loanBill.getDate("startintdate"));
    }

    /**
     * 获取计息对象的预提开始日期
     * 
     * @param intObject 计息对象
     * @return 预提开始日期
     */
    @SdkDeprecated
    public static Date getIntObjectStartPreIntDate(DynamicObject intObject) {
        // The default start is the day after the last settlement; a recorded pre-accrual date
        // takes precedence. For example, last settlement on day 10 and last pre-accrual on day 20
        // give day 21.
        Date lastPreIntDate = intObject.getDate("lastpreintdate");
        Date lastIntDate = intObject.getDate("lastintdate");
        Date startPreIntDate = DateUtils.getNextDay(lastIntDate, 1);
        if (EmptyUtil.isNoEmpty(lastPreIntDate)) {
            startPreIntDate = DateUtils.getNextDay(lastPreIntDate, 1);
        }
        return startPreIntDate;
    }

    /**
     * 获取账户的计息开始日期
     * 
     * @param bankAcct 银行账户
     * @return 计息开始日期
     */
    public static Date getAcctIntStartDate(DynamicObject bankAcct) {
        // Loads the internal account the bank account points to, because the last accrual date and
        // the interest start date are stored there.
        Object innerAcctId = bankAcct.getDynamicObject("inneracct").getPkValue();
        DynamicObject innerAcct = TmcDataServiceHelper.loadSingle(innerAcctId, "ifm_inneracct");
        Date startDate = innerAcct.getDate("endpreinstdate");// 上期应收日
        DynamicObject intObject = InterestCalcHelper.queryIntObject(bankAcct);
        Date interestDate = null == intObject ? null : intObject.getDate("lastintdate");// 最后结息日
        return getIntStartDate(startDate, interestDate, innerAcct.getDate("intereststartdate"));
    }

    /**
     * 获取银行账户的计息开始日期
     * 
     * @param bankAcct 银行账户
     * @return 计息开始日期
     */
    public static Date getBankIntStartDate(DynamicObject bankAcct) {
        Object innerAcctId = bankAcct.getDynamicObject("inneracct").getPkValue();
        // Uses the same inner account id as getAcctIntStartDate, but loads it as an
        // ifm_bankacctintobject record.
        DynamicObject innerAcct = TmcDataServiceHelper.loadSingle(innerAcctId, "ifm_bankacctintobject");
        Date startDate = innerAcct.getDate("endpreinstdate");// 上期应收日
        DynamicObject intObject = InterestCalcHelper.queryIntObject(bankAcct);
        Date interestDate = null == intObject ? null : intObject.getDate("lastintdate");// 最后结息日
        return getIntStartDate(startDate, interestDate, innerAcct.getDate("intereststartdate"));
    }

    /**
     * Returns the day after the later of startDate and interestDate when either is present. Only
     * when both are empty is interestStartDate returned, and it is returned as is, not advanced.
     * For example, startDate day 10 and interestDate day 15 give day 16, and both null with an
     * interest start date of day 1 gives day 1.
     */
    private static Date getIntStartDate(Date startDate, Date interestDate, Date interestStartDate) {
        if (EmptyUtil.isNoEmpty(startDate)) {
            if (EmptyUtil.isEmpty(interestDate)) {
                return DateUtils.getNextDay(startDate, 1);
            } else {
                // When the two dates are equal, before() is false and the result is the day after
                // startDate, which is the same day either way.
                return startDate.before(interestDate) ? DateUtils.getNextDay(interestDate, 1)
                    : DateUtils.getNextDay(startDate, 1);
            }
        } else {
            // 上期应收日为空时，有最后结息日则取其下一天，否则取生息开始日
            if(EmptyUtil.isNoEmpty(interestDate)) {
                startDate = DateUtils.getNextDay(interestDate, 1);
            } else {
                startDate = interestStartDate;
            }
            return startDate;
        }
    }

}
