/*
 * Returns a localized prompt when the bill's billstatus is not audited, and null when the bill
 * passes.
 */
package kd.tmc.ifm.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.fbp.common.enums.BillStatusEnum;

public class PushRecBillVerifyHelper {
    /**
     * A null result means the check passed; bizBill must not be null.
     */
    public static String verifyCurrentBankIntBill(DynamicObject bizBill) {
        if (!BillStatusEnum.isAudit(bizBill.getString("billstatus"))) {
            return ResManager.loadKDString("请选择状态为“已审核”的单据。", "verifyCurrentBankIntBill_1", "tmc-ifm-common");
        }
        return null;
    }
}
