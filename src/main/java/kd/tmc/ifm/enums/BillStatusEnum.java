package kd.tmc.ifm.enums;

import kd.sdk.annotation.SdkDeprecated;
import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 单据状态
 */
public enum BillStatusEnum {

	SAVE("A", new MultiLangEnumBridge("暂存", "BillStatusEnum_0", "tmc-ifm-common")), 
	SUBMIT("B", new MultiLangEnumBridge("已提交", "BillStatusEnum_1", "tmc-ifm-common")),
	AUDIT("C", new MultiLangEnumBridge("已审核", "BillStatusEnum_2", "tmc-ifm-common")),
	PAY("D", new MultiLangEnumBridge("已付款", "BillStatusEnum_3", "tmc-ifm-common")),
	BEING("E", new MultiLangEnumBridge("银企处理中", "BillStatusEnum_4", "tmc-ifm-common")),
	RENOTE("F", new MultiLangEnumBridge("退票", "BillStatusEnum_5", "tmc-ifm-common")),
	CHARGEBANK("G", new MultiLangEnumBridge("已退单", "BillStatusEnum_6", "tmc-ifm-common")),
	DEAD("H", new MultiLangEnumBridge("已作废", "BillStatusEnum_8", "tmc-ifm-common")),
	REFUND("I", new MultiLangEnumBridge("退款", "BillStatusEnum_7", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    BillStatusEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    @SdkDeprecated
    public String getValue() {
        return value;
    }
    
    /**
     * 根据value值，获取名称
     */
    public static String getName(String value) {
        // A null code returns null before equals is reached. The scan is case-sensitive and stops
        // at the first match, so getName("C") yields the AUDIT label, while "c" or an unknown code
        // yields null.
        if(value == null) {
            return null;
        }
        
        for (BillStatusEnum se : BillStatusEnum.values()) {
            if (value.equals(se.getValue())) {
                return se.getName();
            }
        }
        return null;
    }
    
    public String getName() {
        return bridge.loadKDString();
    }
}
