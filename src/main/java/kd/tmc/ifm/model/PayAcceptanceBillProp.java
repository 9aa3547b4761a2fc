/*
 * Collects the button, operation, form and field keys of an acceptance payment bill, added to
 * those inherited from TransBillCommonProp. Several names, such as BAR_TRACK, SAVE and TOOLBARAP,
 * also appear in TransHandleBillProp with the same value, so either class resolves them alike.
 */
package kd.tmc.ifm.model;

/**
 * @Description 承兑支付单常量
 */
public class PayAcceptanceBillProp extends TransBillCommonProp{
	/*
	 * 按钮
	 */
	public static final String BAR_SUBMITIN = "bar_submitin";
	public static final String BAR_REFUSE = "bar_refuse"; // 银行拒绝
	public static final String BAR_TRACK = "bar_track"; // 单据跟踪
	public static final String BAR_CLOSE = "bar_close"; // 电子承兑单关闭

	/*
	 *流程P
	 */
	public static final String FLEXPANELAP = "flexpanelap";
	/*
	 * ap字段
	 */
	public static final String IFM_PAYACCEPTANCEBILL = "ifm_payacceptancebill";//承兑支付单
	/**
	 * ifm_payacceptance_back is a second form key, alongside ifm_payacceptancebill.
	 */
	public static final String IFM_PAYACCEPTANCE_BACK = "ifm_payacceptance_back";
	/**
	 * backbill is the bank-refusal key here, whereas TransHandleBillProp uses refusebill.
	 */
	public static final String BACKBILL = "backbill";//银行拒绝
	public static final String SAVE = "save";
	public static final String PUSHANDSAVE = "pushandsave";//生成并保存
	public static final String SUBMIT2SETTLE = "submit2settle";//提交网上结算
	public static final String MODIFY = "modify";
	public static final String REFRESH = "refresh"; // 刷新接口
	public static final String SUBMIT = "submit";//提交
	public static final String UNSUBMIT = "unsubmit";//撤销
	public static final String AUDIT = "audit";//审批
	public static final String UNAUDIT = "unaudit";//反审批
	// 审批流面板创建
	public static final String TOOLBARAP = "toolbarap";
	
	/*
	 * 流程按钮
	 */
	
	public static final String TBLHANDLE = "tblhandle";
	public static final String TBLREFUSE = "tblrefuse";
	public static final String TBLREFRESH = "tblrefresh";
	public static final String TBLAGENT = "tblagent";

	
	public static final String CURBALANCEV = "curbalancev";
	// 外部账户信息
	public static final String HEAD_RECACCBANKNAMETEXT = "recaccbanknametext";

	
	/**
	 * The value ends in 1, recaccbanknameflex1, and must be written that way wherever this key is
	 * looked up.
	 */
	public static final String HEAD_RECACCBANKNAMEFLEX = "recaccbanknameflex1";
	/**
	 * 查询时升序 ASC
	 */
	public static final String ASC = "asc";
	/**
	 * 查询时降序 DESC
	 */
	public static final String DESC = "desc";
}
