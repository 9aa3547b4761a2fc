/*
 * Stand-in for the host platform: applications by number, read from the stand-in's app records
 * (entity "stub_app": number, id).
 */
package kd.bos.entity;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class AppMetadataCache {

    private static final String ENTITY = "stub_app";

    /** The application with that number, or null when there is none. */
    public static AppInfo getAppInfo(String number) {
        DynamicObject row = QueryServiceHelper.queryOne(ENTITY, "id", new QFilter("number", "=", number).toArray());
        return row == null ? null : new AppInfo(row.getString("id"));
    }
}
