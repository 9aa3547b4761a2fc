/*
 * Lists the payment channels: booking only, online banking, and the bank-enterprise direct link.
 * bd_settlementtype.paymentchannel holds these codes comma-separated; the codes are short
 * lowercase words, chosen here since nothing outside the enum fixes them.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 支付渠道
 */
public enum PaymentChanEnum {

    COUNTER("counter", new MultiLangEnumBridge("记账", "PaymentChanEnum_0", "tmc-ifm-common")),
    ONLINEBANK("onlinebank", new MultiLangEnumBridge("网银", "PaymentChanEnum_1", "tmc-ifm-common")),
    BEI("bei", new MultiLangEnumBridge("银企直联", "PaymentChanEnum_2", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    PaymentChanEnum(String value, MultiLangEnumBridge bridge) {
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
