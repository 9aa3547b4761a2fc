/*
 * Maps numeric string codes of interest transaction types to display names, with DEF serving as
 * the fallback type.
 */
package kd.tmc.ifm.enums;

import java.util.Arrays;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
* @Description 利息交易类型
**/
public enum TranTypeEnum {
    HZD(new MultiLangEnumBridge("活转定", "TranTypeEnum_0", "tmc-ifm-common"),"9"),
    DZH(new MultiLangEnumBridge("定转活", "TranTypeEnum_1", "tmc-ifm-common"),"10"),
    DEF(new MultiLangEnumBridge("默认", "TranTypeEnum_2", "tmc-ifm-common"),"99");
    private MultiLangEnumBridge bridge;
    private String value;

    TranTypeEnum(MultiLangEnumBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    public String getName() {
        return bridge.loadKDString();
    }

    public String getValue() {
        return value;
    }

    public static String getName(String value){
       // A null or unlisted code matches no constant, so this returns null.
       return Arrays.stream(TranTypeEnum.values()).filter(d->d.value.equals(value)).map(TranTypeEnum::getName).findFirst().orElse(null);
    }

    public static TranTypeEnum getEnumByValue(String value) {
        // Unlike getName, an unknown code falls back to DEF instead of null: "10" gives DZH, while
        // "5" gives DEF.
        return Arrays.stream(TranTypeEnum.values()).filter(d -> d.value.equals(value)).findFirst().orElse(TranTypeEnum.DEF);
    }

}
