/*
 * Stand-in for the host platform: base data an org may use is the base data that org created
 * (its createorg).
 */
package kd.bos.servicehelper.basedata;

import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {

    public static QFilter getBaseDataFilter(String entityName, long orgId) {
        return new QFilter("createorg", "=", orgId);
    }
}
