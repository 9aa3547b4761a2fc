/*
 * Looks up settlement-centre data from financial-institution records (bd_finorginfo) and
 * settlement-centre settings (ifm_settcentersetting). It maps between a financial institution and
 * the organisation linked to it, lists the centres a user may reach, and finds the date from which
 * a centre's internal-account data begins. Where no accept date is configured, the acceptance-date
 * methods fall back to the institution's enable time and then to its creation time, truncated to a
 * day. Every method is static and reads data directly, with no shared state.
 */
package kd.tmc.ifm.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.tmc.fbp.common.enums.FinOrgTypeEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOrgDataHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 清算中心帮助类
 *
 */
public class IfmSettleCenterHelper {
    /**
     * 通过清算中心组织id获取对应的清算组织id
     *
     * @param finorgId 清算中心组织id
     * @return Long 清算组织id
     */
    public static Long getSettleCenterOrgIdByFinOrg(Long finorgId) {
        // Returns 0L, not null, when the institution is missing or has no linked organisation.
        Long orgId = 0L;
        QFilter[] filters = new QFilter[] {
                new QFilter("id", "=", finorgId)
        };
        DynamicObject settleCenter = TmcDataServiceHelper.loadSingle("bd_finorginfo", "org", filters);
        if (settleCenter != null) {
            DynamicObject org = settleCenter.getDynamicObject("org");
            if (org != null) {
                orgId = org.getLong("id");
            }
        }
        return orgId;
    }

    /**
     * 通过核算组织获取对应清算中心
     *
     * @param orgId 关联清算组织id
     * @return 成功，返回清算组织的源单数据；失败，返回空。
     */
    public static DynamicObject getSettleFinByOrg(Long orgId) {
        QFilter[] filters = new QFilter[] {
                new QFilter("org", "=", orgId)
        };
        return TmcDataServiceHelper.loadSingle("bd_finorginfo", "id", filters);
    }

    /**
     * 当前用户已注册清结算（总部）中心/银行集合ID
     * 已启用的清结算中心设置
     *
     * @param userID         当前用户ID
     * @param appId          应用编号
     * @param entityID       单据标识
     * @param permissionItem 权限项
     */
    public static List<Long> getAuthorizedRegisteredSettleCenterIds(Long userID, String appId, String entityID, String permissionItem) {
        List<Long> settleCenterIds = new ArrayList<>(10);
        // The order of the checks matters: an empty list means the user has no permitted
        // organisations and yields an empty result, while null skips the organisation filter and
        // returns every centre whose setting is in use.
        List<Long> orgIds = TmcOrgDataHelper.getCacheUserPermission(userID, appId, entityID, permissionItem);
        QFilter qFilter = new QFilter("usestatus", "=", Boolean.TRUE);
        if (orgIds != null && orgIds.size() == 0) {
            return settleCenterIds;
        }
        if (EmptyUtil.isNoEmpty(orgIds)) {
            qFilter.and(new QFilter("scorg", "in", orgIds));
        }
        Map<Object, DynamicObject> settleCenters = TmcDataServiceHelper.loadFromCache("ifm_settcentersetting", "settlecenter", qFilter.toArray());
        if (EmptyUtil.isEmpty(settleCenters)) {
            return settleCenterIds;
        }
        for (DynamicObject sc : settleCenters.values()) {
            // Settings with no settlement centre are skipped, so the result can be shorter than
            // the number of settings found.
            if (sc.getDynamicObject("settlecenter") == null) {
                continue;
            }
            settleCenterIds.add(sc.getDynamicObject("settlecenter").getLong("id"));
        }
        return settleCenterIds;
    }

    /**
     * 获取所有金融机构类别为清算中心的末级金融机构
     */
    public static List<DynamicObject> getSettleCenterBanks() {
        QFilter[] filters = new QFilter[] {
                new QFilter("finorgtype.type", "=", FinOrgTypeEnum.CLEARINGHOUSE.getValue()),
                new QFilter("is_leaf", "=", "1")
        };
        DynamicObject[] res = TmcDataServiceHelper.load("bd_finorginfo", "id,number,name,org", filters);
        // The list returned is a fixed-size view over the loaded array, so adding to it or
        // removing from it fails.
        return Arrays.asList(res);
    }

    /**
     * 根据清算公司，获取该清算公司的内部账起始日期
     * 规则：
     * 1、获取该清算中心的设置，并取得起始日期
     * 2、若起始日期为空，则取清算中心的启用日期，启用日期也为空时取创建日期
     */
    public static Date getAcceptDate(Long finOrgId) {
        DynamicObject finOrg = TmcDataServiceHelper.loadSingleFromCache(finOrgId, "bd_finorginfo", "id,enable_time,createtime");
        //1、获取该清算中心的设置，并取得起始日期
        QFilter[] filters = new QFilter[] {
                new QFilter("settlecenter", "=", finOrgId)
        };
        DynamicObject[] settlementCenters = TmcDataServiceHelper.load("ifm_settcentersetting", "id,acceptdate", filters);
        Date acceptDate = null;
        // When several settings point at the same centre, only the first one loaded is used.
        if (EmptyUtil.isNoEmpty(settlementCenters)) {
            acceptDate = settlementCenters[0].getDate("acceptdate");
        }
        //2、若起始日期为空，则取清算中心的启用日期
        if (EmptyUtil.isEmpty(acceptDate)) {
            Date enableDate = finOrg.getDate("enable_time");
            enableDate = enableDate == null ? finOrg.getDate("createtime") : enableDate;
            acceptDate = DateUtils.truncateDate(enableDate);
        }
        return acceptDate;
    }

    /**
     * 获取所有清算组织的历史数据接入日期
     * 规则：
     * 1、优先使用清结算中心设置中的数据接入日期
     * 2、如果没有使用清结算中心上的启用日期中作为清结算中心的数据接入日期
     * 3、如果启用日期也不存在，取清结算中心上的创建日期作为清结算中心的数据接入日期
     */
    public static Map<Long, Date> getAcceptDateMap(List<Long> finOrgIds) {
        Map<Object, DynamicObject> finOrgMap = TmcDataServiceHelper.loadFromCache(finOrgIds.toArray(), "bd_finorginfo");
        //1、获取该清算中心的设置
        QFilter[] filterSc = new QFilter[] {
                new QFilter("settlecenter", "in", finOrgIds)
        };
        DynamicObject[] settleCenters = TmcDataServiceHelper.load("ifm_settcentersetting", "settlecenter.id,acceptdate", filterSc);
        // A setting whose accept date is empty still puts a null here, and the loop below then
        // replaces it with the fallback date.
        Map<Long, Date> acceptDateMap = new HashMap<>(settleCenters.length);
        if (EmptyUtil.isNoEmpty(settleCenters)) {
            for (DynamicObject d : settleCenters) {
                acceptDateMap.put(d.getDynamicObject("settlecenter").getLong("id"), d.getDate("acceptdate"));
            }
        }
        // Every requested id ends up with a date: the configured accept date if there is one,
        // otherwise the enable time, otherwise the creation time, truncated to a day.
        for (Long id : finOrgIds) {
            Date acceptDate = acceptDateMap.get(id);
            if (null == acceptDate) {
                DynamicObject finOrg = finOrgMap.get(id);
                Date enableDate = finOrg.getDate("enable_time");
                enableDate = enableDate == null ? finOrg.getDate("createtime") : enableDate;
                acceptDateMap.put(id, DateUtils.truncateDate(enableDate));
            }
        }
        return acceptDateMap;
    }

    /**
     * 获取当前登录用户，有某个功能项权限的清结算中心
     *
     * @param appId          应用编号
     * @param entityId       单据标识
     * @param orgId          组织
     * @param permissionItem 权限项
     * @return 返回清结算中心。
     */
    public static DynamicObject getCurUseSettleCenter(String appId, String entityId, Long orgId, String permissionItem) {
        int hasPerm = PermissionServiceHelper.checkPermission(RequestContext.get().getCurrUserId(), orgId, appId, entityId, permissionItem);
        // A permission result of 1 counts as granted; any other value returns null without
        // querying the institution.
        if (1 == hasPerm) {
            return getSettleFinByOrg(orgId);
        }
        return null;
    }
}
