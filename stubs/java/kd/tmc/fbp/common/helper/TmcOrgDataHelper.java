/*
 * Replacement for the treasury foundation's organisation helper: an org record (bos_org) by id, and
 * the orgs where a user holds a permission, from the host stand-in's permission records
 * ("stub_permission": user, org, app, entity, permitem). A record that names no org means that the
 * user holds the item in every org, and the answer is then null.
 */
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class TmcOrgDataHelper {

    public static DynamicObject getOrgById(long orgId) {
        return TmcDataServiceHelper.loadSingle(orgId, "bos_org");
    }

    /** The ids of the orgs where the user holds the item on that entity of the app, each once; null for every org. */
    public static List<Long> getCacheUserPermission(Long userId, String appId, String entityId, String permItem) {
        QFilter[] filters = new QFilter[] {
            new QFilter("user", "=", userId),
            new QFilter("app", "=", appId),
            new QFilter("entity", "=", entityId),
            new QFilter("permitem", "=", permItem)
        };
        List<Long> orgIds = new ArrayList<>();
        for (DynamicObject row : QueryServiceHelper.query("stub_permission", "org", filters)) {
            long orgId = row.getLong("org");
            if (orgId == 0L) {
                return null;
            }
            if (!orgIds.contains(orgId)) {
                orgIds.add(orgId);
            }
        }
        return orgIds;
    }
}
