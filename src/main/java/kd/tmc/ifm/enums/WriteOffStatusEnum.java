/*
 * Lists the write-off states of an interest bill by code; a new bill starts as not written off.
 * The code is a short lowercase word, chosen here since nothing outside the enum fixes it.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 核销状态
 */
public enum WriteOffStatusEnum {

    NO_WRITEOFF("nowriteoff", new MultiLangEnumBridge("未核销", "WriteOffStatusEnum_0", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    WriteOffStatusEnum(String value, MultiLangEnumBridge bridge) {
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
