/*
 * Stand-in for the host platform: names an application's parameters for an org (the view type and
 * the account book are not kept: the stand-in's parameters differ by app and org alone).
 */
package kd.bos.entity.param;

public class AppParam {

    private final String appId;
    private final long orgId;

    public AppParam(String appId, String viewType, long orgId, long actBookId) {
        this.appId = appId;
        this.orgId = orgId;
    }

    public String getAppId() {
        return appId;
    }

    public long getOrgId() {
        return orgId;
    }
}
