/*
 * Replacement for the treasury foundation's interest-type enum: normal, overdue and extension
 * interest, each with its code and display name.
 */
package kd.tmc.fbp.common.enums;

public enum InterestTypeEnum {

    NORMAL("normal", new MultiLangEnumBridge("正常利息", "InterestTypeEnum_0", "tmc-fbp-common")),
    OVERDUE("overdue", new MultiLangEnumBridge("逾期利息", "InterestTypeEnum_1", "tmc-fbp-common")),
    EXTEND("extend", new MultiLangEnumBridge("展期利息", "InterestTypeEnum_2", "tmc-fbp-common"));

    private final String value;
    private final MultiLangEnumBridge bridge;

    InterestTypeEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return bridge.loadKDString();
    }
}
