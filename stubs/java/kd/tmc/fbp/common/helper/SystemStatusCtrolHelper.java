/*
 * Replacement for the treasury foundation's system status helper: an org's standard currency,
 * the reference field "standardcurrency" of its org record (bos_org).
 */
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.entity.DynamicObject;

public class SystemStatusCtrolHelper {

    /** The org's standard currency, or null when the org or its currency is missing. */
    public static DynamicObject getStandardCurrency(long orgId) {
        DynamicObject org = TmcDataServiceHelper.loadSingle(orgId, "bos_org");
        return org == null ? null : org.getDynamicObject("standardcurrency");
    }
}
