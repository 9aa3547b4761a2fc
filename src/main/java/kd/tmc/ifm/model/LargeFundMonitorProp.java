/*
 * Holds the constants of a large-fund monitoring view: a one-million BigDecimal, the
 * transaction-detail field list, an algorithm key, and the keys of its buttons, bill and fields.
 */
package kd.tmc.ifm.model;

import java.math.BigDecimal;

/**
 * @Description 大额资金监控
 */
public class LargeFundMonitorProp {

	/**
	 * Built from a string, so the value is exactly 1000000 with scale 0.
	 */
	public static final BigDecimal MILLION = new BigDecimal("1000000");

	/**
	 * A single comma-separated string of six field names, in the order they are listed.
	 */
	public static final String IFM_TRANSDETAIL_SET = "bizdate,currency,debitamount,oppunit,oppbank,description";// 交易明细

	/* 大额资金监控 */
	public static final String LARGEFUND_MONITOR_ALGOKEY = "largfundmonitor";
	public static final String BTN_REFRESH = "btn_refresh";
	public static final String IFM_TRANSHANDLEBILL = "ifm_transhandlebill";
	public static final String ACCOUNTBANK_ACCTCLASSIFY = "accountbank.acctclassify";
	public static final String BANK_ID = "bank.id";
	public static final String ENTRY_ENTITY = "entryentity";

	public static final String BTN_SETUP = "btn_setup";
}
