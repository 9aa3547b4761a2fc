/*
 * Stand-in for the host platform: the root organisation, the org record (bos_org) with no parent
 * (the lowest id of them); 0 when there is none.
 */
package kd.bos.servicehelper.org;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.QueryServiceHelper;

public class OrgUnitServiceHelper {

    public static long getRootOrgId() {
        for (DynamicObject org : QueryServiceHelper.query("bos_org", "id,parent", null, "id")) {
            if (org.getLong("parent") == 0L) {
                return org.getLong("id");
            }
        }
        return 0L;
    }
}
