/*
 * Lists the payment states of a deduction row (paystatus): succeeded, failed, or in progress. The
 * codes are short lowercase words, chosen here since the rows only store and compare them.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 付款状态
 */
public enum PayStatusEnum {

    SUCCEED("succeed", new MultiLangEnumBridge("付款成功", "PayStatusEnum_0", "tmc-ifm-common")),
    FAILED("failed", new MultiLangEnumBridge("付款失败", "PayStatusEnum_1", "tmc-ifm-common")),
    DOING("doing", new MultiLangEnumBridge("付款中", "PayStatusEnum_2", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    PayStatusEnum(String value, MultiLangEnumBridge bridge) {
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
