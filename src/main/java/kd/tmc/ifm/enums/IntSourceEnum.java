/*
 * Enumerates the sources of interest data (inner account, account view, bank journal or
 * bank-enterprise balance), each with a code and a multilingual name. The static getName maps a
 * code back to its name, and isInnerAcct tests for the inner-account code.
 */
package kd.tmc.ifm.enums;

import kd.bos.dataentity.utils.StringUtils;
import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 利息来源
 */
public enum IntSourceEnum {
     INNERACCT("inneracct", new MultiLangEnumBridge("内部计息对象", "IntSourceEnum_1", "tmc-ifm-common")),
     ACCOUNTVIEW("accountview", new MultiLangEnumBridge("外部计息对象", "IntSourceEnum_0", "tmc-ifm-common")),
     BANKJOURNAL("bankjournal", new MultiLangEnumBridge("银行日记账", "IntSourceEnum_2", "tmc-ifm-common")),
     BEI("bei", new MultiLangEnumBridge("银企余额", "IntSourceEnum_3", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge = null;

    IntSourceEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }
    
    public String getValue() {
        return value;
    }
    
    /**
     * 根据value值，获取名称
     */
    public static String getName(String value) {
        // Null and any code outside the four listed return null. The match is exact, so "bei"
        // finds BEI but "BEI" does not.
        if(value == null) {
            return null;
        }
        
        for (IntSourceEnum opt : IntSourceEnum.values()) {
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
     * 是否为内部计息账户
     */
    public static boolean isInnerAcct(String value){
        return StringUtils.equals(value,INNERACCT.value);
    }

}
