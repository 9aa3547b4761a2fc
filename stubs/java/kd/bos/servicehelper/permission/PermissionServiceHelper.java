/*
 * Stand-in for the host platform: permission checks, read from the stand-in's permission records
 * (entity "stub_permission": user, org, app, entity, permitem; one record grants that item).
 */
package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class PermissionServiceHelper {

    private static final String ENTITY = "stub_permission";

    /** 1 where the user holds the item on that entity of the app in the org, else 0. */
    public static int checkPermission(long userId, long orgId, String appId, String entityId, String permItem) {
        QFilter[] filters = new QFilter[] {
            new QFilter("user", "=", userId),
            new QFilter("org", "=", orgId),
            new QFilter("app", "=", appId),
            new QFilter("entity", "=", entityId),
            new QFilter("permitem", "=", permItem)
        };
        return QueryServiceHelper.queryOne(ENTITY, "id", filters) == null ? 0 : 1;
    }
}
