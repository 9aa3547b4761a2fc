/*
 * Names the two kinds of deduction payment result a caller reports: a confirmed payment and a
 * payment sent back. The codes are short lowercase words, chosen here since only the constants
 * themselves are compared.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 扣款付款类型
 */
public enum DeductionPayTypeEnum {

    CONFIRM("confirm", new MultiLangEnumBridge("扣款确认", "DeductionPayTypeEnum_0", "tmc-ifm-common")),
    BACK("back", new MultiLangEnumBridge("扣款退回", "DeductionPayTypeEnum_1", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    DeductionPayTypeEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    /**
     * 获取编码
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取名称
     */
    public String getName() {
        return bridge.loadKDString();
    }
}
