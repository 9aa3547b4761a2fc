/*
 * Names the field keys of a loan bill: header fields for drawdown, repayment, credit limit, rate
 * and interest settlement, the entry fields of its interest-calculation detail, and the parties,
 * accounts and settlement centre. Every member is a public static final String added to the
 * inherited TmcBillDataProp keys. Callers read and write bill fields by these names, so changing a
 * value renames the field everywhere the constant is used.
 */
package kd.tmc.ifm.model;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class IfmLoanBillProp extends TmcBillDataProp{

	// 贷款单头
	public static final String HEAD_LOANBILL = "loanbill"; // 贷款单
    public static final String HEAD_DRAWAMOUNT = "drawamount";//已提款金额
    public static final String HEAD_CONTRACTNAME = "contractname";//合同号
    public static final String HEAD_NOTDRAWAMOUNT = "notdrawamount";//未提款金额
    public static final String HEAD_LOANCONTRACTBILL = "loancontractbill";//贷款合同
    public static final String HEAD_REPAYAMOUNT = "repayamount";//已还款金额
    public static final String HEAD_NOTREPAYAMOUNT = "notrepayamount";//未还款金额
    public static final String HEAD_CALCULATERATEAMOUNT = "calculaterateamount";//累计利息
    public static final String HEAD_DRAWWAY = "drawway";//提款方式
    public static final String HEAD_EXPIREDATE = "expiredate";//到期日
    /**
     * STARTINTDATE and HEAD_STARTINTDATE hold the same value, startintdate, so both read and write
     * one field even though their comments describe it differently.
     */
    public static final String STARTINTDATE = "startintdate";//起息日
    public static final String HEAD_CREDITLIMIT = "creditlimit";//授信额度
    public static final String HEAD_CREDITAMOUNT = "creditamount";//本次使用额度
    public static final String HEAD_DISCREDITAMOUNT = "discreditamount";//恢复额度
    public static final String HEAD_CREDITLIMITCURRENCY = "creditlimitcurrency";//授信额度币别
    public static final String HEAD_CREDITRATE = "creditrate";//授信汇率
    public static final String HEAD_SOURCEBILLID = "sourcebillid";//源单ID
    public static final String HEAD_RATETYPE = "ratetype";//利率种类
    public static final String HEAD_RATEDEADLINE = "ratedeadline";//利率期限
    public static final String HEAD_RATESIGN = "ratesign";//利差符号
    public static final String HEAD_RATEFLOATPOINT = "ratefloatpoint";//利率浮点
    public static final String HEAD_RATEADJUSTSTYLE = "rateadjuststyle";//利率调整方式
    public static final String HEAD_RATEADJUSTDATE = "rateadjustdate";//利率调整日期
    public static final String HEAD_RATEADJUSTCYCLETYPE = "rateadjustcycletype";//利率调整周期类型
    public static final String HEAD_RATEADJUSTCYCLE = "rateadjustcycle";//利率调整周期
    public static final String HEAD_PAYINTERESTAMOUNT = "payinterestamount";//支付息金额
    public static final String HEAD_OVERDUEDATE = "overduedate";//加息基准日
    public static final String HEAD_STAGEPLAN = "stageplan";//分段计息方案
    public static final String HEAD_DRAWTYPE = "drawtype";//提款种类
    public static final String HEAD_RECEIVEDATE = "receivedate";//收息日
    public static final String HEAD_SETTLEINTMODE = "settleintmode";//结息方式
    public static final String HEAD_BASIS = "basis";//计算基础
    public static final String HEAD_INTERESTTYPE = "interesttype";//计息方式
    public static final String HEAD_RENEWALINTERESTTYPE = "renewalinteresttype";//续转利息计算基准
    public static final String HEAD_INTERESTSETTLEDPLAN = "interestsettledplan";//利息结算方案
    public static final String HEAD_REPAYMENTWAY = "repaymentway";//还款方式
    public static final String HEAD_LOANRATE = "loanrate";//放款汇率
    public static final String HEAD_ENDINSTDATE = "endinstdate";//上次结息日（至）
    public static final String HEAD_ENDPREINSTDATE ="endpreinstdate";//已预提结息日
    /**
     * The opening-balance accrual date has its own key, initendpreinstdate, separate from
     * endpreinstdate on the line above.
     */
    public static final String HEAD_INITENDPREINSTDATE ="initendpreinstdate";//期初已预提结息日
    public static final String HEAD_STARTINTDATE ="startintdate";//上次结息日（从）
    public static final String HEAD_LASTREPAYDATE ="lastrepaydate";//上次还款日

    // 利息计算明细分录
    public static final String ENTRY_SEQ ="seq";
    public static final String ENTRY_INTERESTSEQ ="interestseq";
    /**
     * interesdate here and interestdate at ENTRY_INTERESTDATE are two different keys despite
     * sharing a description, so each addresses its own field.
     */
    public static final String ENTRY_INTERESDATE = "interesdate";//计息日期
    /**
     * In the same way, interestcalamount and interestbalance are distinct keys with the same
     * description, so a value written under one is not read under the other.
     */
    public static final String ENTRY_INTERESTCALAMOUNT = "interestcalamount";//计息本金余额
    public static final String ENTRY_INTERESTSTARTDATE = "intereststartdate";//起始计息日期
    public static final String ENTRY_INTERESTENDDATE = "interestenddate";//结束计息日期
    public static final String ENTRY_INTERESTDATE = "interestdate";//计息日期
    public static final String ENTRY_INTERESTBALANCE = "interestbalance";//计息本金余额
    public static final String ENTRY_INTERESTRATE = "interestrate";//利率（年）
    public static final String ENTRY_INTERESTDAYS = "interestdays";//实际计息天数
    public static final String ENTRY_INTERESTAMOUNT = "interestamount";//利息金额
    public static final String ENTRY_INTERESTWAY = "interestway";//国内外标识


    /**
     * SETTLE_CENTER and HEAD_SETTLECENTER both resolve to settlecenter, so either name addresses
     * the same field.
     */
    public static final String SETTLE_CENTER = "settlecenter";
    public static final String SETTLE_STATUS = "settlestatus";

	/**
	 * The key behind HEAD_FINANCINGTYPE is finproduct, so any search for the literal must use that
	 * value.
	 */
	public static final String HEAD_FINANCINGTYPE = "finproduct";
	public static final String HEAD_LENDERNATURE = "lendernature";
	public static final String HEAD_ORG = "org";//	受理行机构
	public static final String HEAD_ORGBACK = "orgback";//	核心回写时记录内部户外部组织
	public static final String HEAD_DEBTORTYPE = "debtortype";//借款方类型
	public static final String HEAD_DEBTOR = "debtor";//借款方
	public static final String HEAD_TEXTDEBTOR = "textdebtor";//外部借款方
	public static final String HEAD_CREDITORG = "creditorg";//债权方机构 
	public static final String HEAD_CREDITORTYPE = "creditortype";//	债权方类型
	public static final String HEAD_CREDITOR = "creditor";//	债权方
	public static final String HEAD_TEXTCREDITOR = "textcreditor";//外部债权方
	public static final String HEAD_CLIENTORG = "clientorg";//	客户档案组织
    /**
     * contractno and contractbillno are keys separate from the contract reference held at
     * HEAD_CONTRACTBILL.
     */
    public static final String HEAD_CONTRACTNO = "contractno";
    public static final String HEAD_CONTRACTBILLNO = "contractbillno";
    /**
     * This has the same value as HEAD_LOANCONTRACTBILL, loancontractbill, so the two names are
     * interchangeable within this class.
     */
    public static final String HEAD_CONTRACTBILL = "loancontractbill";
    public static final String HEAD_PRODUCTFACTORY = "productfactory";//	产商(内部户归属核心机构)
    public static final String HEAD_TERM = "term";//	期限
	public static final String HEAD_ACCOUNTBANK = "accountbank";//	内部账户
	public static final String HEAD_LOANERACCTBANK = "loaneracctbank";//	借款人账户 
	public static final String HEAD_REPAYACCTBANK = "repayacctbank";//还款人账户 
	public static final String HEAD_SETTLECENTER = "settlecenter";
	public static final String HEAD_ABSTRACT = "abstract";
	public static final String HEAD_ISRELCASH = "isrelcash";//是否关联应付票据生成付款单
	/**
	 * The value isinit matches IfmDptRevenueProp.ISINIT, so both classes use one key for the
	 * opening-balance flag.
	 */
	public static final String HEAD_ISINIT = "isinit";
}
