/*
 * Gathers the keys used in batch entry of interest bills: header fields, the entry fields of each
 * interest line, parameters passed between pages, operation and business-type codes, status
 * values, and the fields of the expert-interest entries intentry and sofrintentry. All are public
 * static final Strings added to those inherited from TmcBillDataProp. Several short values recur
 * under different prefixes, so a change to a value must be checked against every constant that
 * shares it.
 */
package kd.tmc.ifm.model;

import kd.tmc.fbp.common.property.TmcBillDataProp;

/**
 * 利息单批量录入
 *
 */
public class IntBillBatchProp extends TmcBillDataProp {

	// 表头字段
	public static final String HEAD_BILLNO = "billno";
	public static final String HEAD_BIZDEALNO = "bizdealno";
	public static final String HEAD_BIZDATE = "bizdate";					// 能够计算利息的范围
	public static final String HEAD_BUSINESSDATE = "businessdate";
	public static final String HEAD_PREINTDATE = "preintdate";
	public static final String HEAD_SETTLECENTER = "settlecenter";
	public static final String HEAD_BIZTYPE = "biztype";
	public static final String HEAD_PREINTTYPE = "preinttype";
	public static final String HEAD_ISINTSETTLEADD = "issettleadd";	// 是否为结息补提
	public static final String HEAD_INTSOURCE = "intsource";
	public static final String HEAD_INTOBJECT = "intobject";
	
	// 分录字段
	public static final String ENTRY = "entry";
	public static final String ENTRY_INTDETAILNUM = "intdetailnum";
	public static final String ENTRY_INTTYPE = "inttype";			// 利息类型：应收利息、应付利息
	public static final String ENTRY_COMPANY = "company";
	public static final String ENTRY_INNERACCT = "inneracct";		// 内部账户
	/**
	 * ENTRY_LOANBILLNO holds loannum, the same value as SOFRINTENTRY_LOANNUM, so both entries use
	 * one key name.
	 */
	public static final String ENTRY_LOANBILLNO = "loannum";
	public static final String ENTRY_LOANCONTRACTBILLNO = "loancontractbillno";
	public static final String ENTRY_CONTRACTNUM = "contractnum";
	public static final String ENTRY_INTCATEGORY = "intcategory";
	public static final String ENTRY_STARTDATE = "startdate";
	public static final String ENTRY_ENDDATE = "enddate";
	public static final String ENTRY_PAYINTDATE = "payintdate";		// 结息日期
	public static final String ENTRY_INTDAYS = "intdays";			// 实际天数
	public static final String ENTRY_PRINCIPLE = "principle";
	public static final String ENTRY_RATE = "rate";
	public static final String ENTRY_LOANCURRENCY = "loancurrency";
	public static final String ENTRY_CURRENCY = "currency";
	public static final String ENTRY_ENDBALANCE = "endbalance";	// 结息后余额
	public static final String ENTRY_ACCOUNTBANK = "accountbank";
	public static final String ENTRY_INTERESTAMT = "interestamt";
	public static final String ENTRY_ACTUALINSTAMT = "actualinstamt";	// 实际计提利息
	public static final String ENTRY_CONVERTRATE = "convertrate";
	public static final String ENTRY_CONVERTINTAMT = "convertintamt";
	public static final String ENTRY_SUMPREINT = "sumpreint";
	public static final String ENTRY_NOTPREINT = "notpreint";
	public static final String ENTRY_REVERSEINTAMT = "reverseintamt";
	public static final String ENTRY_ISINTEREST = "isinterest";
	public static final String ENTRY_INTSETNUM = "intsetnum";		// 利息结算单号
	public static final String ENTRY_INTSETTLEID = "intsettleid";
	public static final String ENTRY_BASIS = "basis";
	public static final String ENTRY_INTOBJECT = "intobject";
	public static final String ENTRY_ISREVERSE = "isreverse";
	public static final String ENTRY_REVERSENUM = "reversenum";
	/**
	 * ENTRY_INTDATE and INTENTRY_INTDATE both hold intdate; which entry they address depends on
	 * the entity the caller reads, not on the constant.
	 */
	public static final String ENTRY_INTDATE = "intdate";
	public static final String ENTRY_INTCOMMENT = "intcomment";
	public static final String ENTRY_CREDITORG = "creditorg";
	public static final String ENTRY_TEXTCREDITOR = "textcreditor";
	public static final String ENTRY_INTYEARRATE = "intyearrate";
	public static final String ENTRY_PREINTYEARRATE = "preintyearrate";
	public static final String ENTRY_STATUS = "status";
	
	// 变量
	public static final String PARAM_INTDETAIL = "intdetail";
	/**
	 * PARAM_CURRENCY has the same value, currency, as ENTRY_CURRENCY, while ENTRY_LOANCURRENCY is
	 * a separate key.
	 */
	public static final String PARAM_CURRENCY = "currency";
	public static final String LOANBILLID = "loanbillid";
	public static final String INTBILLID = "intbillid";
	public static final String INTEREST_TYPE = "interesttype";
	/**
	 * operateType is camel-case and differs from HEAD_OPERATETYPE, operatetype, so the two are
	 * separate keys under exact string comparison.
	 */
	public static final String OPERATE_TYPE = "operateType";
	public static final String DATASOURCE = "datasource";//	数据来源
	public static final String LOANTYPE = "loantype";//	贷款类型
	public static final String INTDETAIL_TAG = "intdetail_tag";
	public static final String SOURCEENTRYID = "sourceentryid";//源单分录id
	
	// 利息单操作类型
	public static final String OPERATE_SAVE = "save";
	public static final String OPERATE_SUBMIT = "submit";
	
	// 利息单业务类型
	public static final String BIZTYPE_LOANINT = "loanInt";
	public static final String BIZTYPE_CURRENTINT = "currentInt";
	public static final String BIZTYPE_PREINT = "preInt";
	
	// 操作按钮标识
	public static final String PARAM_OPERATEBYCURRENT = "operatebycurrent";
	
	// 状态
	public static final String TRANSSTATUS_SUCCESS = "success";
	public static final String TRANSSTATUS_FAIL = "fail";
	public static final String HEAD_OPERATETYPE = "operatetype";
	//删除贷款单分录
	public static final String OP_DELETEENTRYLOANS = "deleteentryloans";
	public static final String OP_ADDENTRYLOANS = "addentryloans";
	
	/*专家计息*/
	//sofrintentry 
	public static final String SOFRINTENTRY = "sofrintentry";
	//intentry 
	public static final String INTENTRY = "intentry";
	/**
	 * The intentry fields carry an int prefix, intstartdate and intenddate, so they do not collide
	 * with startdate and enddate in the main entry.
	 */
	public static final String INTENTRY_STARTDATE = "intstartdate";//起息日
	public static final String INTENTRY_ENDDATE = "intenddate";//止息日
	public static final String INTENTRY_INTDAYS = "intentrydays";//天数
		
	public static final String INTENTRY_PRINCIPLE = "intprinciple";//本金
		
	public static final String INTENTRY_RATE = "intrate";//利率
		
	public static final String INTENTRY_INTDATE = "intdate";//结息日
	public static final String INTENTRY_CURRENCY = "intcurrency";//币种
		
	/**
	 * entryinterestamt keeps the period interest of intentry apart from interestamt in the main
	 * entry.
	 */
	public static final String INTENTRY_INTERESTAMT = "entryinterestamt";//期间利息
		
	/**
	 * INTENTRY_BASIS and INTENTRY_INTCATEGORY reuse basis and intcategory, the same values as
	 * ENTRY_BASIS and ENTRY_INTCATEGORY.
	 */
	public static final String INTENTRY_BASIS = "basis";//basis
	
	public static final String INTENTRY_INTCATEGORY = "intcategory";//利息归类
	
	/**
	 * sofrintentry rows carry three reference keys: loannum, intnum and preloannum.
	 */
	public static final String SOFRINTENTRY_LOANNUM = "loannum";
	public static final String SOFRINTENTRY_INTNUM = "intnum";
	public static final String SOFRINTENTRY_PRELOANNUM = "preloannum";
		
		
	//专家计息页面传回的参数
	public static final String NAVNEW_INITPARAMS = "initParams";
	public static final String NAVNEW_LOANIDS = "loanIds";
	public static final String NAVNEW_ORGS = "orgs";
	public static final String NAVNEW_CURRENCYS = "currencys";
	

	
}
