/*
 * Collects the button, operation, workflow and field keys of a payment workbench bill, added to
 * those inherited from TransBillCommonProp. Buttons carry a bar_ or tbl prefix, operations an OP_
 * prefix or none, and header fields HEAD_. The remaining keys name fields for payment status, bank
 * checks, receiving accounts, refunds and booking dates.
 */
package kd.tmc.ifm.model;

/**
 * @Description 付款工作台常量
 */
public class TransHandleBillProp extends TransBillCommonProp{
	/*
	 * 按钮
	 */
	public static final String BAR_RETRY = "bar_retry";
	public static final String BAR_TRACK = "bar_track"; // 单据跟踪
	public static final String BAR_GENVOUCHER = "bar_genvoucher"; // 生成凭证
	public static final String BAR_CLOSE = "bar_close"; // 关闭
	public static final String BAR_REFUSE = "bar_refuse"; // 拒绝
	/**
	 * Button keys differ from operation keys: bar_pay against pay at OP_PAY, and bar_refuse
	 * against refuse at OP_REFUSE.
	 */
	public static final String BAR_PAY = "bar_pay"; // 支付

	/*
	 *流程P
	 */
	public static final String FLEXPANELAP = "flexpanelap";
	/*
	 * ap字段
	 */
	public static final String IFM_TRANSHANDLEBILL = "ifm_transhandlebill";//付款工作台
	public static final String IFM_PAYACCEPTANCE_BACK = "ifm_payacceptance_back";
	public static final String REFUSEBILL = "refusebill";//银行拒绝
	public static final String SAVE = "save";
	public static final String BEFORECOMMITBE = "beforecommitbe";
	/**
	 * beforecommitbe and commitbe are two separate operation keys, both declared without an OP_
	 * prefix.
	 */
	public static final String COMMITBE = "commitbe";//重试现金管理
	
	public static final String REFRESH = "refresh"; // 刷新接口
	public static final String SUBMIT2SETTLE = "submit2settle";//提交网上结算
	public static final String COMMITIFM = "commitifm";//业务确认
	/**
	 * Operation keys are declared both with and without the OP_ prefix; OP_CONFIRMPAY and
	 * CONFIRMPAY below share the value confirmpay.
	 */
	public static final String OP_CANCELPAY = "cancelpay";//作废
	public static final String OP_REFUSE = "refuse";//拒绝
	public static final String OP_CONFIRMPAY = "confirmpay";//已支付吗？
	public static final String OP_VIEWBANKPAYBILL ="viewbankpaybill";//查询银行支付信息
	public static final String OP_PAY ="pay";//支付
	public static final String OP_CHANGEDATE ="changedate";//变更执行日期
	// 审批流面板创建
	public static final String TOOLBARAP = "toolbarap";
	
	/*
	 * 流程按钮
	 */
	
	public static final String TBLSUBMIT = "tblsubmit";
	public static final String TBLREFUSE = "tblrefuse";
	public static final String TBLREFRESH = "tblrefresh";

	public static final String BAR_CONFIRMPAY ="bar_confirmpay";//已支付吗？
	public static final String CONFIRMPAY ="confirmpay";//已支付吗？

	/**
	 * This is the only key in the class with the cas_ prefix; the others use ifm_ or no prefix.
	 */
	public static final String CAS_PAYBILL = "cas_paybill";

	public static final String HEAD_PAIDSTATUS = "paidstatus";
	public static final String HEAD_BANKCHECKFLAG = "bankcheckflag";
	public static final String HEAD_BEIBANKCHECKFLAG = "beibankcheckflag";
	public static final String HEAD_SOURCEBILLENTRYID = "sourcebillentryid";

	public static final String HEAD_PAYMENTCHANNEL = "paymentchannel";
	public static final String HEAD_ISSETBANKINTERFACE = "issetbankinterface";

	
	
	/**
	 * The receiving bank name and number each come in three forms, with the suffix lb, with no
	 * suffix and with the suffix text, and each form is a separate key.
	 */
	public static final String HEAD_RECACCBANKNAMELB = "recaccbanknamelb";
	public static final String HEAD_RECBANKNUMBERLB = "recbanknumberlb";
	
	public static final String HEAD_RECACCBANKNAME = "recaccbankname";
	public static final String HEAD_RECBANKNUMBER = "recbanknumber";
	// 外部账户信息
	public static final String HEAD_RECACCBANKNAMETEXT = "recaccbanknametext";
	public static final String HEAD_RECBANKNUMBERTEXT = "recbanknumbertext";
	
	/**
	 * acrefundreson is the key as written; any other spelling names a different field.
	 */
	public static final String HEAD_ACREFUNDAMT = "acrefundamt";
	public static final String HEAD_ACREFUNDRESON = "acrefundreson";
	
	
	public static final String HEAD_RECBILL = "recbill";
	public static final String HEAD_SRCBILLTYPE = "srcbilltype";

	public static final String CURBALANCEV = "curbalancev";
	
	public static final String HEAD_ISURGENT = "isurgent";
	public static final String HEAD_PAYMENTIDENTIFY = "paymentidentify";//支付内容
	
	public static final String OP_PUSHCDM = "pushcdm";//推送现金流量

	public static final String HEAD_SETTLEMENTTYPE = "settlementtype";//结算种类
	public static final String HEAD_SETTLETNUMBER = "settletnumber";//报文参考号
	public static final String HEAD_ACTTRADEDATE = "acttradedate";//实际交易日期
	public static final String HEAD_BOOKDATE = "bookdate";//入账日期
}
