/*
 * Reads application parameters. The two keyed getters go through getParam, which builds an
 * AppParam for the app registered under "mon", with type "10" and the root org, and then reads the
 * key from the parameter cache. isNeedMatch and isUpdateBookDate instead read org-level parameters
 * of the CAS app.
 */
package kd.tmc.ifm.helper;

import kd.bos.entity.AppInfo;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.param.AppParam;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcParameterHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class SystemParamHelper {

	private static final String APP_ID = "mon";

	/**
	 * appid 参数
	 */
	private static final String KEY_PARAM_YZJ_APPID = "mon_yzj_appid";

	/**
	 * 数据来源
	 */
	private static final String KEY_PARAM_DATA_SOURCE = "mon_datasource";

	public static Object getYzjAppId() {
		return getParam(KEY_PARAM_YZJ_APPID);
	}

	public static Object getDataSource() {
		return getParam(KEY_PARAM_DATA_SOURCE);
	}

	/**
	 * 基础参数 - 应用 mon + 类型 10 指定到ROOT
	 */
	public static Object getParam(String key) {
		AppParam appParam = getAppParam();
		return SystemParamServiceHelper.loadAppParameterFromCache(appParam, key);
	}

	private static AppParam getAppParam() {
		// App metadata is looked up on every call, and nothing is cached in this class.
		AppInfo appInfo = AppMetadataCache.getAppInfo(APP_ID);
		String appId = appInfo.getId();
		return new AppParam(appId, "10", OrgUnitServiceHelper.getRootOrgId(), 0L);
	}

	public static boolean isNeedMatch(Long orgId, String entityName) {
		String billParams = TmcParameterHelper.getAppStringParameter(TmcAppEnum.CAS.getId(), orgId, "cs1051");
		// True only when cs1051 is non-empty and contains entityName as a substring, so a name
		// that is part of a longer listed name also matches.
		return EmptyUtil.isNoEmpty(billParams) && billParams.contains(entityName);

	}

	public static boolean isUpdateBookDate(Long orgId) {
		// The result comes straight from cs1052 for the given org.
		return TmcParameterHelper.getAppBoolParameter(TmcAppEnum.CAS.getId(), orgId, "cs1052");
	}
}
