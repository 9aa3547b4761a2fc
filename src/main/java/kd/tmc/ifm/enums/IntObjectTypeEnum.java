/*
 * Names the three kinds of interest-bearing object by code and offers lookup and test helpers. The
 * static getName turns a code into its display name, and the isX predicates compare a code with
 * one constant's value.
 */
package kd.tmc.ifm.enums;

import kd.bos.dataentity.utils.StringUtils;
import kd.sdk.annotation.SdkDeprecated;
import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 计息对象类型
 */
public enum IntObjectTypeEnum {

    EXTERNAL("external", new MultiLangEnumBridge("外部计息对象", "IntObjectTypeEnum_0", "tmc-ifm-common")),
    /**
     * Unlike the other codes, this one starts with a capital letter. Every comparison in the enum
     * is case-sensitive, so only the exact string "Internal" matches it.
     */
    INTERNAL("Internal", new MultiLangEnumBridge("内部计息对象", "IntObjectTypeEnum_1", "tmc-ifm-common")),
    BANKACCT("bankacct", new MultiLangEnumBridge("银行计息对象", "IntObjectTypeEnum_2", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    IntObjectTypeEnum(String value, MultiLangEnumBridge bridge) {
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
        // Null returns null before equals is called. An unmatched code also returns null; for
        // example "INTERNAL" finds nothing because of the capitalization.
        if(value == null) {
            return null;
        }
        
        for (IntObjectTypeEnum opt : IntObjectTypeEnum.values()) {
            if (value.equals(opt.getValue())) {
                return opt.getName();
            }
        }
        return null;
    }
    
    public String getName() {
        return bridge.loadKDString();
    }

    /**
     * @Description 是否外部计息对象
     */
    public static boolean isExtIntObject(String value){
        return StringUtils.equals(value, EXTERNAL.value);
    }


    /**
     * @Description 是否内部计息对象
     */
    public static boolean isInternalIntObject(String value){
        return StringUtils.equals(value, INTERNAL.value);
    }

    public static boolean isBankIntObject(String value){
        return StringUtils.equals(value, BANKACCT.value);
    }
}
