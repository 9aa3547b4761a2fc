/*
 * Replacement for the treasury foundation's financial institution types: the clearing house, the
 * type of a settlement centre.
 */
package kd.tmc.fbp.common.enums;

public enum FinOrgTypeEnum {

    CLEARINGHOUSE("clearinghouse");

    private final String value;

    FinOrgTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
