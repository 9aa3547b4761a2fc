/*
 * Lists revenue account sort keys; each constant's value is identical to its own name.
 */
package kd.tmc.ifm.enums;

/**
 * @Description 收益账户排序枚举
 */
public enum RevenueSortEnum {

	revenue("revenue"),
	redeem_revenue("redeem_revenue"),
	redeposit_revenue("redeposit_revenue");

	private String value;

	RevenueSortEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
