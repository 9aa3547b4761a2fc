/*
 * Replacement for the treasury foundation's parameter helper: an application's parameter for an
 * org, read from the host stand-in's parameter records ("stub_appparam": app, org, key, value).
 */
package kd.tmc.fbp.common.helper;

import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class TmcParameterHelper {

    /** The value, or false when the parameter is not set. */
    public static boolean getAppBoolParameter(String appId, long orgId, String key) {
        Object value = load(appId, orgId, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && ("1".equals(String.valueOf(value)) || "true".equalsIgnoreCase(String.valueOf(value)));
    }

    /** The value, or 0 when the parameter is not set. */
    public static int getAppIntParameter(String appId, long orgId, String key) {
        Object value = load(appId, orgId, key);
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value).trim());
    }

    /** The value as text, or null when the parameter is not set. */
    public static String getAppStringParameter(String appId, long orgId, String key) {
        Object value = load(appId, orgId, key);
        return value == null ? null : String.valueOf(value);
    }

    private static Object load(String appId, long orgId, String key) {
        return SystemParamServiceHelper.loadAppParameterFromCache(new AppParam(appId, null, orgId, 0L), key);
    }
}
