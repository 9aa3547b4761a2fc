/*
 * Reads system parameters for the IFM application by passing TmcAppEnum.IFM's id to the inherited
 * TmcParameterHelper lookups, so callers give only the organisation and the parameter key.
 */
package kd.tmc.ifm.helper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.utils.StringUtils;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcParameterHelper;

/**
 * IFM应用系统参数帮助类
 *
 */
public class IfmSysParamHelper extends TmcParameterHelper {

    /**
     * 从IFM应用获取布尔类型配置值
     * @param orgId 应用orgId
     * @param key 配置参数编号
     * @return boolean 参数值
     */
    public static boolean getAppBoolParameter(long orgId, String key) {
        return getAppBoolParameter(TmcAppEnum.IFM.getId(), orgId, key);
    }

    /**
     * 从IFM应用获取整数类型配置值
     * @param orgId 应用orgId
     * @param key 配置参数编号
     * @return int 参数值
     */
    public static int getAppIntParameter(long orgId, String key) {
        return getAppIntParameter(TmcAppEnum.IFM.getId(), orgId, key);
    }

    /**
     * 从IFM应用获取字符串类型配置值
     * @param orgId 应用orgId
     * @param key 配置参数编号
     * @return 参数值
     */
    public static String getAppStringParameter(long orgId, String key) {
        return getAppStringParameter(TmcAppEnum.IFM.getId(), orgId, key);
    }

    /**
     * 从IFM应用获取多下拉框选择结果
     * @param orgId 应用orgId
     * @param key 配置参数编号
     * @return 参数值
     */
    public static Set<String> getParameterComboxs(long orgId,String key) {
        // The value is read as a string parameter and treated as a comma-separated list of
        // selections.
        String value = getAppStringParameter(orgId, key);
        if (value == null) {
            return new HashSet<>();
        }
        // Empty and blank pieces are dropped and duplicates merge, so ",A,,B,A" gives {A, B}; a
        // null value gives an empty mutable set.
        return Arrays.stream(value.split(",")).filter(StringUtils::isNotBlank).collect(Collectors.toSet());
    }
}
