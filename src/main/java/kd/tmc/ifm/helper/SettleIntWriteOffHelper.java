/*
 * Fills settlement-centre data on interest bills: the organisation of the settlement centre named
 * on the bill's interest object.
 */
package kd.tmc.ifm.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.ifm.model.IntObjectProp;

/**
 * 结息核销帮助类
 */
public class SettleIntWriteOffHelper {

    /**
     * 根据计息对象的清算中心设置单据的清算组织
     *
     * @param bill 单据
     * @param intObject 计息对象
     */
    public static void setScOrg(DynamicObject bill, DynamicObject intObject) {
        DynamicObject settleCenter = intObject.getDynamicObject(IntObjectProp.SETTLECENTER);
        if (settleCenter == null) {
            return;
        }
        // A centre with no linked organisation gives 0, which leaves scorg unset.
        Long scOrgId = IfmSettleCenterHelper.getSettleCenterOrgIdByFinOrg(settleCenter.getLong("id"));
        if (EmptyUtil.isNoEmpty(scOrgId)) {
            bill.set("scorg", scOrgId);
        }
    }
}
