/*
 * Replacement for the treasury foundation's bill status codes: submitted "B" and audited "C".
 */
package kd.tmc.fbp.common.enums;

public enum BillStatusEnum {

    SUBMIT("B"),
    AUDIT("C");

    private final String value;

    BillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static boolean isAudit(String value) {
        return AUDIT.value.equals(value);
    }
}
