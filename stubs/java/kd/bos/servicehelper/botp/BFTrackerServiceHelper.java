/*
 * Stand-in for the host platform: the bills made from source bills, read from the stand-in's link
 * records (entity "stub_billlink": sourceentity, sourceid, targetentity, targetid); direct links only.
 */
package kd.bos.servicehelper.botp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class BFTrackerServiceHelper {

    private static final String ENTITY = "stub_billlink";

    /** The target bill ids by target entity, of the links from these source bills. */
    public static Map<String, HashSet<Long>> findTargetBills(String srcEntity, Long[] srcBillIds) {
        QFilter[] filters = new QFilter[] {
            new QFilter("sourceentity", "=", srcEntity),
            new QFilter("sourceid", "in", Arrays.asList(srcBillIds))
        };
        Map<String, HashSet<Long>> targets = new HashMap<>();
        for (DynamicObject link : QueryServiceHelper.query(ENTITY, "targetentity,targetid", filters)) {
            targets.computeIfAbsent(link.getString("targetentity"), k -> new HashSet<>()).add(link.getLong("targetid"));
        }
        return targets;
    }
}
