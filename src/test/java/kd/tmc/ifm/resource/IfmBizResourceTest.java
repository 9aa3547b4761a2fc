/*
 * Checks one text read from an instance and one static text built from a label and a row index.
 */
package kd.tmc.ifm.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IfmBizResourceTest {

    @Test
    void instanceAndStaticTexts() {
        assertEquals("授权查询银行回单已开启，请勿重复操作", new IfmBizResource().getInnerAuth());
        // The zero-based index 0 appears as row 1 in the text.
        assertEquals("请填写“定期利率配置”第1行：“结束值”。", IfmBizResource.getDepEndIsNUllTip("定期", 0));
    }
}
