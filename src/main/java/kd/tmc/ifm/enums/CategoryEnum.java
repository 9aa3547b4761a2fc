/*
 * Lists the deposit product categories of ifm_product.category that the library reads: the
 * current deposit. The code is the constant's name in lowercase, chosen here since nothing
 * outside the enum fixes it.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 产品类别
 */
public enum CategoryEnum {

    HQCK("hqck", new MultiLangEnumBridge("活期存款", "CategoryEnum_0", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    CategoryEnum(String value, MultiLangEnumBridge bridge) {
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
