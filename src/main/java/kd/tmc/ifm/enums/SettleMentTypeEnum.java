/*
 * Lists the settlement kinds a settlement type (bd_settlementtype.settlementtype) belongs to, with
 * predicates that test a raw code; a null or unknown code gives false. The codes are short
 * lowercase words, chosen here since nothing outside the enum fixes them.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 结算方式类别
 */
public enum SettleMentTypeEnum {

    COLLECT("collect", new MultiLangEnumBridge("汇总类", "SettleMentTypeEnum_0", "tmc-ifm-common")),
    BUSINESS("business", new MultiLangEnumBridge("商业票据", "SettleMentTypeEnum_1", "tmc-ifm-common")),
    BANK("bank", new MultiLangEnumBridge("银行票据", "SettleMentTypeEnum_2", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    SettleMentTypeEnum(String value, MultiLangEnumBridge bridge) {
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

    /**
     * 是否汇总类
     */
    public static boolean isCollect(String value) {
        return COLLECT.value.equals(value);
    }

    /**
     * 是否商业票据类
     */
    public static boolean isBusiness(String value) {
        return BUSINESS.value.equals(value);
    }

    /**
     * 是否银行票据类
     */
    public static boolean isBank(String value) {
        return BANK.value.equals(value);
    }
}
