/*
 * Stand-in for the host platform: application parameters, read from the stand-in's parameter
 * records (entity "stub_appparam": app (the app id), org (an org id), key, value).
 */
package kd.bos.servicehelper.parameter;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class SystemParamServiceHelper {

    /** The value of the parameter for the app and org of appParam, or null when not set. */
    public static Object loadAppParameterFromCache(AppParam appParam, String key) {
        QFilter[] filters = new QFilter[] {
            new QFilter("app", "=", appParam.getAppId()),
            new QFilter("org", "=", appParam.getOrgId()),
            new QFilter("key", "=", key)
        };
        DynamicObject row = QueryServiceHelper.queryOne("stub_appparam", "value", filters);
        return row == null ? null : row.get("value");
    }
}
