/*
 * Builds JournalInfo records from receipt bills, payment-handling bills and deduction bills. It
 * then sends them as JSON to the remote cas tmcbookservice, which registers journal entries,
 * cancels them, or checks whether they can be cancelled. createJournalInfo picks a builder from
 * the bill's entity name. The receipt and payment builders end in setJournalInfo, which fills the
 * dates, cashier, exchange rate and local amount; the deduction builder fills these itself. The
 * book, cancel and validate calls turn the service's per-bill replies into a map from bill ID to
 * message, and ifmBokJournalInvoke and ifmBookJournal throw KDBizException when any message comes
 * back.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.helper.SystemStatusCtrolHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.bean.JournalInfo;
import kd.tmc.ifm.enums.SettleMentTypeEnum;
import kd.tmc.ifm.enums.TransTypeEnum;

import org.apache.commons.lang3.tuple.Pair;

/**
 * cas对接日记账帮助类
 */
public class JournalBookHelper {
    private static Log logger = LogFactory.getLog(JournalBookHelper.class);

    /**
     * 是否需要登记
     * @param transType 交易类型
     */
    public static boolean isBookJournalType(String transType) {
        return TransTypeEnum.isBookJournalType(transType);
    }

    /**
     * 同步调用日记账登记
     * @param bill 单据
     */
    @Deprecated
    public static Map<Long, String> doBookJournal(DynamicObject bill) {
        // createJournalInfo returns null for agent-pay bills with a commercial or bank settlement
        // type and for unknown entity types; that case returns an empty map, so the caller cannot
        // tell "nothing booked" from "booked without errors".
        JournalInfo journalInfo = JournalBookHelper.createJournalInfo(bill);
        if (EmptyUtil.isEmpty(journalInfo)) {
            return new HashMap<>();
        }

        // Keys of the returned map are IDs of bills the book service reported as failed, and
        // values are its messages.
        return bookJournal(Collections.singletonList(journalInfo));
    }

    /**
     * 创建日记账信息
     * @param bill 单据
     */
    public static JournalInfo createJournalInfo(DynamicObject bill) {
        JournalInfo journalinfo = null;
        // Agent-pay bills settled by a commercial or bank settlement type are not journaled here;
        // the null is skipped by doBookJournal and filtered out by ifmBokJournalInvoke.
        if (TransTypeEnum.isAgentPay(bill.getString("transtype")) && settleIsCdm(bill.getDynamicObject("settletype"))) {
            logger.info("bill iscdmtype, id is:{}", bill.getLong("id"));
            return null;
        }
        // Only these three entity names produce a record; any other entity leaves journalinfo
        // null.
        switch (bill.getDataEntityType().getName()) {
            case "ifm_rectransbill":
                journalinfo = createJournalInfoRecTrans(bill);
                break;
            case "ifm_transhandlebill":
                journalinfo = createJournalInfoByPayTrans(bill);
                break;
            case "ifm_deduction":
                journalinfo = createJournalInfoDeduction(bill);
                break;
        }
        return journalinfo;
    }

    /**
     * 结算方式类型是否为商业或银行类型
     * @param settleType 结算方式
     */
    public static boolean settleIsCdm(DynamicObject settleType) {
        // A bill with no settlement type counts as neither commercial nor bank, so an agent-pay
        // bill without one is still journaled.
        if (EmptyUtil.isEmpty(settleType)) {
            return false;
        }
        String settlementType = settleType.getString("settlementtype");
        return SettleMentTypeEnum.isBusiness(settlementType) || SettleMentTypeEnum.isBank(settlementType);
    }

    private static Map<Long, DynamicObject> queryAccountBankMap(List<Long> accountIds) {
        // Both account IDs are fetched in one query; company.id, company.name, bank.name and
        // bankaccountnumber are the fields the builders read back.
        DynamicObjectCollection colls = QueryServiceHelper.query("am_accountbank", "id,company.id,company.name,bank.name,bankaccountnumber", new QFilter("id", "in", accountIds).toArray());

        // Rows are keyed by primary ID, so passing the same ID twice (payer and payee on one
        // account) yields one row that both lookups share; an ID not found in am_accountbank has
        // no entry, and get returns null.
        return colls.stream().collect(Collectors.toMap(a -> a.getLong("id"), a -> a));
    }

    /**
     * 创建日记账信息(付款单)
     * @param transbill 单据
     */
    private static JournalInfo createJournalInfoByPayTrans(DynamicObject transbill) {
        // Direction 2 goes with a credit amount here, while the receipt builder uses direction 1
        // with a debit amount.
        JournalInfo journalinfo = new JournalInfo();
        journalinfo.setSource(2);
        journalinfo.setDirection(2);

        BigDecimal amount = transbill.getBigDecimal("actpayamt");

        // 跨境支付且非单笔流水时，金额加上手续费
        if (transbill.getBoolean("iscrosspay") && !transbill.getBoolean("singlestream")) {
            // Example: actpayamt 1000 with fee 15 on a cross-border, non-single-stream bill gives
            // a credit amount of 1015; setJournalInfo applies the same rule when it computes the
            // local amount, so the two stay consistent.
            amount = amount.add(transbill.getBigDecimal("fee"));
        }

        journalinfo.setCreditAmount(amount);
        journalinfo.setDebitAmount(BigDecimal.ZERO);
        DynamicObject currencyObj = transbill.getDynamicObject("currency");
        // A currency is required here; getLong on a missing currency throws NullPointerException.
        journalinfo.setCurrencyId(currencyObj.getLong("id"));
        //业务日期
        journalinfo.setBizDate(transbill.getDate("bizdate"));
        journalinfo.setDescription(transbill.getString("description"));
        DynamicObject settletypeObj = transbill.getDynamicObject("settletype");
        if (settletypeObj != null) {
            journalinfo.setSettlementTypeId(settletypeObj.getLong("id"));
        }
        journalinfo.setSettlementNumber(transbill.getString("settletnumber"));
        journalinfo.setSourceBillType(transbill.getDataEntityType().getName());
        journalinfo.setSourceBillNumber(transbill.getString("billno"));
        journalinfo.setBillno(transbill.getString("billno"));
        journalinfo.setSourceBillId(transbill.getLong("id"));
        // Payment bills take the check flag from beibankcheckflag, while receipt bills read
        // bankcheckflag.
        journalinfo.setBankCheckFlag(transbill.getString("beibankcheckflag"));
        journalinfo.setBatchNo(transbill.getString("beibankcheckflag"));
        // Read as a raw account ID and used only in the inner fund transfer branch.
        long payeeacctbank = transbill.getLong("payeeacctbank");

        String transType = transbill.getString("transtype");
        //内部资金转账
        if (TransTypeEnum.isInnerFundTransfer(transType)) {
            // In an inner transfer, both sides are internal accounts. The own account and org come
            // from the payee account and its company, and the counterparty comes from
            // paccountbank; one query fetches both.
            DynamicObject payBank = transbill.getDynamicObject("paccountbank");

            Map<Long, DynamicObject> accountBankMap = queryAccountBankMap(Arrays.asList(payeeacctbank, payBank.getLong("id"))); //获取银行账户信息

            DynamicObject accountBank = accountBankMap.get(payeeacctbank);

            // If payeeacctbank is not in am_accountbank, accountBank is null and this call fails.
            journalinfo.setOrgId(accountBank.getLong("company.id"));//组织

            journalinfo.setAccountBankId(accountBank.getLong("id"));

            DynamicObject accountBankById = accountBankMap.get(payBank.getLong("id"));

            journalinfo.setOppUnit(accountBankById.getString("company.name"));

            journalinfo.setOppAcctNumber(accountBankById.getString("bankaccountnumber"));

            journalinfo.setOppBank(accountBankById.getString("bank.name"));
        } else {
            // 支付人账户
            DynamicObject agentPayerAccount = transbill.getDynamicObject("agentpayeraccount");

            DynamicObject org = transbill.getDynamicObject("scorg");

            // The org ID is the scorg primary key cast to Long, so scorg must be set and keyed by
            // a Long.
            journalinfo.setOrgId((Long) org.getPkValue());

            journalinfo.setAccountBankId(agentPayerAccount.getLong("id"));

            // How the counterparty is found depends on the transaction type; see journalOpp.
            journalOpp(journalinfo, transbill);
        }

        // Must run last: it reads the bizdate set above, may overwrite it, and computes the local
        // amount from the bill's amounts.
        setJournalInfo(transbill, journalinfo);
        return journalinfo;
    }

    /**
     * 创建日记账信息 （收款单）
     */
    private static JournalInfo createJournalInfoRecTrans(DynamicObject transbill) {
        JournalInfo journalinfo = new JournalInfo();
        journalinfo.setSource(2);
        // Receipt record: direction 1 with the received amount actrecamt on the debit side and a
        // zero credit.
        journalinfo.setDirection(1);

        journalinfo.setCreditAmount(BigDecimal.ZERO);
        journalinfo.setDebitAmount(transbill.getBigDecimal("actrecamt"));
        journalinfo.setCurrencyId(transbill.getDynamicObject("currency").getLong("id"));

        journalinfo.setBizDate(transbill.getDate("bizdate"));
        journalinfo.setDescription(transbill.getString("description"));

        DynamicObject settletypeObj = transbill.getDynamicObject("settletype");

        if (settletypeObj != null) {
            journalinfo.setSettlementTypeId(settletypeObj.getLong("id"));
        }

        journalinfo.setSettlementNumber(transbill.getString("settletnumber"));
        journalinfo.setSourceBillType(transbill.getDataEntityType().getName());
        journalinfo.setSourceBillNumber(transbill.getString("billno"));
        journalinfo.setBillno(transbill.getString("billno"));
        journalinfo.setSourceBillId(transbill.getLong("id"));
        journalinfo.setBankCheckFlag(transbill.getString("bankcheckflag"));
        journalinfo.setBatchNo(transbill.getString("bankcheckflag"));
        // The own account is the payer account bank, and its company becomes the org; the
        // counterparty is paccountbank. Both come from one query, as in the inner transfer branch
        // of the payment builder.
        long payeracctbank = transbill.getLong("payeracctbank");
        DynamicObject payBank = transbill.getDynamicObject("paccountbank");

        Map<Long, DynamicObject> accountBankMap = queryAccountBankMap(Arrays.asList(payeracctbank, payBank.getLong("id"))); //获取银行账户信息

        DynamicObject pAccountBank = accountBankMap.get(payeracctbank);

        // Fails if payeracctbank has no row in am_accountbank, because get returns null.
        journalinfo.setOrgId(pAccountBank.getLong("company.id"));

        journalinfo.setAccountBankId(pAccountBank.getLong("id"));


        DynamicObject accountBankById = accountBankMap.get(payBank.getLong("id"));

        journalinfo.setOppUnit(accountBankById.getString("company.name"));

        journalinfo.setOppAcctNumber(accountBankById.getString("bankaccountnumber"));

        journalinfo.setOppBank(accountBankById.getString("bank.name"));

        setJournalInfo(transbill, journalinfo);
        return journalinfo;
    }

    /**
     * 创建日记账信息 （扣款单）
     */
    private static JournalInfo createJournalInfoDeduction(DynamicObject bill) {
        // Deduction bills do not go through setJournalInfo: their dates, cashier, rate and local
        // amount are set in this method, and no book date is assigned.
        JournalInfo journalinfo = new JournalInfo();
        journalinfo.setSource(2);
        journalinfo.setDirection(2);

        journalinfo.setCreditAmount(bill.getBigDecimal("receiveamount"));
        journalinfo.setDebitAmount(BigDecimal.ZERO);
        DynamicObject currency = bill.getDynamicObject("receivecurrency");
        // The currency may be missing; its ID is then null, and the rate and local amount below
        // are skipped.
        journalinfo.setCurrencyId(currency != null ? currency.getLong("id") : null);

        journalinfo.setBizDate(bill.getDate("bizdate"));
        journalinfo.setDescription(bill.getString("comment"));
        journalinfo.setSourceBillType(bill.getDataEntityType().getName());
        journalinfo.setSourceBillNumber(bill.getString("billno"));
        journalinfo.setBillno(bill.getString("billno"));
        journalinfo.setSourceBillId(bill.getLong("id"));
        journalinfo.setBankCheckFlag(bill.getString("beibankcheckflag"));
        journalinfo.setBatchNo(bill.getString("beibankcheckflag"));

        DynamicObject org = bill.getDynamicObject("scorg");
        // A missing scorg gives org ID 0 and also skips the rate calculation.
        journalinfo.setOrgId(org != null ? (Long) org.getPkValue() : 0L);
        journalinfo.setAccountBankId(bill.getDynamicObject("paybankaccount").getLong("id"));
        journalinfo.setAccountBank(bill.getDynamicObject("paybankaccount"));
        journalinfo.setOppUnit(bill.getString("payeename"));
        journalinfo.setOppAcctNumber(bill.getString("payeebanknum"));

        DynamicObject payeeBank = bill.getDynamicObject("payeebank");
        // Starts with the plain-text bank name and overrides it with the payee bank's localized
        // name when a bank object is linked.
        journalinfo.setOppBank(bill.getString("payeebankname"));
        if (payeeBank != null) {
            journalinfo.setOppBank(payeeBank.getLocaleString("name").getLocaleValue());
        }

        // The pay date, pd and trace date all reuse bizdate, unlike setJournalInfo, which uses
        // paydate and acttradedate.
        journalinfo.setPayDate(bill.getDate("bizdate"));
        journalinfo.setPd(bill.getDate("bizdate"));
        journalinfo.setTraceDate(bill.getDate("bizdate"));
        journalinfo.setPreparationdate(bill.getDate("createtime"));
        journalinfo.setCashierId(bill.getDynamicObject("creator").getLong("id"));
        // 设置汇率和本位币金额
        if (org != null && currency != null) {
            long orgId = org.getLong("id");
            DynamicObject baseCurrency = SystemStatusCtrolHelper.getStandardCurrency(orgId);
            long srcCurrencyId = currency.getLong("id");
            long destCurrencyId = 0L;
            // Without a standard currency for the org, the target currency ID stays 0 for the rate
            // lookup.
            if (EmptyUtil.isNoEmpty(baseCurrency)) {
                destCurrencyId = baseCurrency.getLong("id");
            }
            // 汇率表汇率
            BigDecimal exchangeRate = TransBillHelper.getExchangeRateByTable(srcCurrencyId, destCurrencyId, orgId, bill.getDate("bizdate"), 0L);
            if (EmptyUtil.isEmpty(exchangeRate)) {
                // An empty rate falls back to 1, so the local amount equals the received amount.
                exchangeRate = BigDecimal.ONE;
            }
            journalinfo.setExchangeRate(exchangeRate);
            BigDecimal actPayAmt = bill.getBigDecimal("receiveamount");
            // Example: receiveamount 200 at rate 6.5 gives a local amount of 1300.
            journalinfo.setLocalAmount(actPayAmt.multiply(exchangeRate));
        }

        return journalinfo;
    }

    /**
     * 登记日记账，返回登记单据ID与凭证制单日期的映射
     */
    public static Map<Long, Date> ifmBokJournalInvoke(List<JournalInfo> journalInfos) {
        //0 、返回结果集。key：登记日记账的单据ID，value：凭证的制单日期
        Map<Long, Date> bookDateMaps = new HashMap<>(16);
        //1、过滤空的日记账信息
        journalInfos = journalInfos.stream().filter(EmptyUtil::isNoEmpty).collect(Collectors.toList());//方法 isNoEmpty会将集合中的null过滤
        // Returns an empty map without calling the service when every record was null or the list
        // was empty.
        if (EmptyUtil.isEmpty(journalInfos)) {
            return bookDateMaps;
        }
        //2、得到单据ID和单据编号的映射
        Map<Long, String> idToBillNos = journalInfos.stream().collect(Collectors.toMap(o -> o.getSourceBillId(), v -> v.getSourceBillNumber(), (v1, v2) -> v2));
        //3、登记日记账
        StringBuilder errors = new StringBuilder();
        try {
            logger.info("cas bookJson:{}", SerializationUtils.toJsonString(journalInfos));
            //登记返回结果 key：登记日记账的单据ID
            Map<String, Map<String, Object>> result = (Map<String, Map<String, Object>>) DispatchServiceHelper.invokeBizService("fi", "cas", "tmcbookservice", "bookJournal", SerializationUtils.toJsonString(journalInfos));
            if (EmptyUtil.isNoEmpty(result)) {
                result.entrySet().forEach(v -> {
                    if (EmptyUtil.isNoEmpty(v.getValue().get("error"))) {
                        // The key must parse as a long, and each error line has the form
                        // "billno:message".
                        errors.append(idToBillNos.get(Long.parseLong(v.getKey()))).append(":").append(v.getValue().get("error")).append("\n");
                    }
                    //记录凭证制单日期
                    bookDateMaps.put(Long.parseLong(v.getKey()), (Date) v.getValue().get("noEntryData"));
                });
            }
        } catch (KDException e) {
            logger.info(e.getStackTraceMessage());
            // A KDException with exactly this error code triggers a retry through the book
            // service. That path returns only error pairs and records no dates, so the map stays
            // empty on success.
            if ("###".equals(e.getErrorCode().getCode())) {//异常编码为###时改用book服务登记
                List<Pair<Long, String>> result = (List<Pair<Long, String>>) DispatchServiceHelper.invokeBizService("fi", "cas", "tmcbookservice", "book", SerializationUtils.toJsonString(journalInfos));
                if (EmptyUtil.isNoEmpty(result)) {
                    result.forEach(v -> errors.append(idToBillNos.get(v.getLeft())).append(":").append(v.getRight()).append("\n"));
                }
            } else {
                // Any other KDException is logged and its message becomes the error text.
                // Exceptions that are not KDException propagate unchanged.
                logger.error(e);
                errors.append(e.getMessage());
            }
        }

        // All collected errors are raised together as one KDBizException, and any dates already
        // gathered are discarded.
        if (errors.length() > 0) {
            throw new KDBizException(ResManager.loadKDString("登记日记账失败，异常信息：%s", "JournalBookHelper_0", "tmc-ifm-common", errors.toString()));
        }
        return bookDateMaps;
    }

    /**
     * 登记日记账，失败时抛出KDBizException
     */
    @Deprecated
    public static void ifmBookJournal(List<JournalInfo> journalInfos) {
        // Each entry in the returned map is a failure, keyed by bill ID.
        Map<Long, String> resultMap = bookJournal(journalInfos);

        for (Map.Entry<Long, String> result : resultMap.entrySet()) {
            logger.info("ifmbook errorid：{}, msg：{}", result.getKey(), result.getValue());
        }

        // Any entry makes the whole call fail; the messages are joined with ";" into one exception
        // text.
        if (EmptyUtil.isNoEmpty(resultMap) && resultMap.size() > 0) {
            logger.info("ifmbook errorsize:{}", resultMap.size());
            String resultMsg = resultMap.values().stream().collect(Collectors.joining(";"));
            throw new KDBizException(ResManager.loadKDString("登记日记账失败，异常信息：%s", "JournalBookHelper_0", "tmc-ifm-common", resultMsg));
        }
    }

    /**
     * 日记账登记
     * @param journalInfos 日记账登记信息
     */
    @Deprecated
    public static Map<Long, String> bookJournal(List<JournalInfo> journalInfos) {
        List<Pair<Long, String>> result = new ArrayList<>(6);

        Map<Long, String> errorMap = new HashMap<>(16);

        if (!EmptyUtil.isEmpty(journalInfos)) {
            // With a null or empty list the service is not called, and the empty result gives an
            // empty map.
            result = (List<Pair<Long, String>>) DispatchServiceHelper.invokeBizService("fi", "cas", "tmcbookservice", "book",
                    SerializationUtils.toJsonString(journalInfos));
        }

        ListIterator<Pair<Long, String>> iter = result.listIterator();

        while (iter.hasNext()) {
            Pair<Long, String> next = iter.next();
            // If the service returns the same bill ID twice, the later message overwrites the
            // earlier one.
            errorMap.put(next.getKey(), next.getValue());
        }

        return errorMap;
    }

    /**
     * 取消日记账登记
     * @param billEntityName 单据实体名
     * @param billPks 单据Id
     */
    public static Map<Long, String> cancelJournal(String billEntityName, List<Long> billPks) {
        List<Pair<Long, String>> result = new ArrayList<>(6);

        Map<Long, String> errorMap = new HashMap<>(16);

        // A null or empty ID list skips the remote call and returns an empty map.
        if (billPks != null && billPks.size() > 0) {
            logger.info("tmcbookservice cancelBook billPks:{}", billPks.stream().map(String::valueOf).collect(Collectors.joining("、")));
            // The service takes the entity name and the ID list as they are; each returned pair is
            // a bill ID and the reason its cancellation failed.
            result = (List<Pair<Long, String>>) DispatchServiceHelper.invokeBizService("fi", "cas", "tmcbookservice",
                    "cancelBook", billEntityName, billPks);
        }

        ListIterator<Pair<Long, String>> iter = result.listIterator();

        while (iter.hasNext()) {
            Pair<Long, String> next = iter.next();
            errorMap.put(next.getKey(), next.getValue());
        }

        return errorMap;
    }

    /**
     * 反登记校验
     * @param billEntityName 单据实体名
     * @param billPks 单据Id
     */
    public static Map<Long, String> validateBeforeCancel(String billEntityName, List<Long> billPks) {
        Map<Long, String> errorMap = new HashMap<>(10);
        List<Pair<Long, String>> result = new LinkedList<>();
        // Same contract as cancelJournal. It only asks the service whether cancellation is
        // allowed; each returned pair names a bill that would fail, with the reason.
        if (billPks != null && billPks.size() > 0) {
            result = (List<Pair<Long, String>>) DispatchServiceHelper.invokeBizService("fi", "cas",
                "tmcbookservice", "validateBeforeCancelBook", billEntityName, billPks);
        }
        ListIterator<Pair<Long, String>> iter = result.listIterator();
        while (iter.hasNext()) {
            Pair<Long, String> next = iter.next();
            errorMap.put(next.getKey(), next.getValue());
        }
        return errorMap;
    }

    private static void setJournalInfo(DynamicObject info, JournalInfo journalInfo) {
        DynamicObject payOrg = null;
        Date payDate = null;
        String entityName = info.getDataEntityType().getName();
        QFilter qFilter = new QFilter("sourcebillid", "=", info.getPkValue());
        // Transaction details are matched on sourcebillid equal to this bill's primary key. When
        // any exist, the first returned row's bizdate replaces the bill's bizdate.
        DynamicObjectCollection transDetail = QueryServiceHelper.query("ifm_transdetail", "id,bizdate", new QFilter[]{qFilter});
        Date bizDate = journalInfo.getBizDate();
        if (EmptyUtil.isNoEmpty(transDetail)) {
            bizDate = transDetail.get(0).getDate("bizdate");
        }
        journalInfo.setBizDate(bizDate);
        Date bookDate = journalInfo.getBizDate();
        // Payment-handling bills take org, paydate and bookdate. Other bills, here receipts, use
        // payeeorg and payeedate, and their book date stays the bizdate.
        if ("ifm_transhandlebill".equals(entityName)) {
            payOrg = info.getDynamicObject("org");
            payDate = info.getDate("paydate");
            bookDate = info.getDate("bookdate");
        } else {
            payOrg = info.getDynamicObject("payeeorg");
            payDate = info.getDate("payeedate");
        }
        DynamicObject currency = info.getDynamicObject("currency");
        // The book date falls back to the bizdate when the bill has none.
        journalInfo.setBookDate(bookDate != null ? bookDate : journalInfo.getBizDate());
        journalInfo.setPayDate(payDate);
        journalInfo.setPd(payDate);
        Date acctradeDate = info.getDate("acttradedate");
        if (EmptyUtil.isEmpty(acctradeDate)) {
            // A missing acttradedate becomes the current time.
            acctradeDate = new Date();
        }
        journalInfo.setTraceDate(acctradeDate);
        journalInfo.setPreparationdate(info.getDate("createtime"));
        // A creator is required; a bill without one fails here.
        journalInfo.setCashierId(info.getDynamicObject("creator").getLong("id"));
        // The exchange rate and local amount are set only when both org and currency exist;
        // otherwise they stay unset on the record.
        if (payOrg != null && currency != null) {
            long orgId = payOrg.getLong("id");
            DynamicObject baseCurrency = SystemStatusCtrolHelper.getStandardCurrency(orgId);
            long srcCurrencyId = currency.getLong("id");
            long destCurrencyId = 0L;
            if (EmptyUtil.isNoEmpty(baseCurrency)) {
                destCurrencyId = baseCurrency.getLong("id");
            }
            // The rate is looked up for the final bizdate, which may be the transaction detail's
            // date rather than the bill's.
            BigDecimal exchangeRate = TransBillHelper.getExchangeRateByTable(srcCurrencyId, destCurrencyId, orgId, journalInfo.getBizDate(), 0L);
            if (EmptyUtil.isEmpty(exchangeRate)) {
                exchangeRate = BigDecimal.ONE;
            }
            journalInfo.setExchangeRate(exchangeRate);

            BigDecimal actPayAmt = null;
            if ("ifm_transhandlebill".equals(entityName)) {
                BigDecimal amount = info.getBigDecimal("actpayamt");
                // Same fee rule as the payment builder, so the local amount matches the credit
                // amount at the given rate.
                if (info.getBoolean("iscrosspay") && !info.getBoolean("singlestream")) {
                    amount = amount.add(info.getBigDecimal("fee"));
                }

                actPayAmt = amount;
            } else {
                actPayAmt = info.getBigDecimal("actrecamt");
            }

            journalInfo.setLocalAmount(actPayAmt.multiply(exchangeRate));
        }

    }

    /**
     * 设置对方单位、对方账号和对方开户行
     * @param journalInfo 日记账登记信息
     * @param transbill 交易单据
     */
    private static void journalOpp(JournalInfo journalInfo, DynamicObject transbill){
        String transType = transbill.getString("transtype");
        // For linkage-pay bills, the counterparty comes from the bill's bank account, reloaded
        // from bd_accountbanks. A missing account leaves the counterparty fields unset.
        if (TransTypeEnum.isLinkagePAY(transType)) {
            DynamicObject bankAccount = transbill.getDynamicObject("bankaccount");
            if (bankAccount == null) {
                return;
            }
            bankAccount = TmcDataServiceHelper.loadSingleFromCache(bankAccount.getPkValue(), "bd_accountbanks", "bank,company,bankaccountnumber");
            DynamicObject bank = bankAccount.getDynamicObject("bank");
            DynamicObject company = bankAccount.getDynamicObject("company");
            // A missing company or bank gives an empty string instead of null.
            journalInfo.setOppUnit(company != null ? company.getString("name") : "");
            journalInfo.setOppAcctNumber(bankAccount.getString("bankaccountnumber"));
            journalInfo.setOppBank(bank != null ? bank.getString("name") : "");
        } else {
            // For other transaction types, the counterparty comes from the payee fields. The
            // linked payee bank's localized name is preferred over the plain-text bank name.
            journalInfo.setOppUnit(transbill.getString("payeename"));
            journalInfo.setOppAcctNumber(transbill.getString("payeebanknum"));
            DynamicObject payeeBank = transbill.getDynamicObject("payeebank");
            if (payeeBank != null) {
                journalInfo.setOppBank(payeeBank.getLocaleString("name").getLocaleValue());
            }else {
                journalInfo.setOppBank(transbill.getString("payeebankname"));
            }
        }
    }

}
