/*
 * Checks IfmSettleCenterHelper against a Store seeded with three financial orgs and their
 * settlement-centre settings. fin1 is an enabled clearing-house leaf for org with its own accept
 * date. fin2 is an enabled non-leaf clearing house for another org, and fin3 is a bank whose
 * setting is disabled. Permissions come from stub_permission records added inside the test.
 */
package kd.tmc.ifm.helper;

import static kd.tmc.ifm.helper.LedgerFixture.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;

class IfmSettleCenterHelperTest {

    private Long org;
    private Long fin1;
    private Long fin2;
    private Long fin3;

    private static Date at(String iso, int hour) {
        // Adds whole hours to day(iso), so these dates carry a time of day that the helper must
        // cut back to the day.
        return new Date(day(iso).getTime() + hour * 3600_000L);
    }

    private static DynamicObject rec(String entity, Object... kv) {
        DynamicObject d = new DynamicObject(entity);
        // Pairs are read as field name then value, so kv must have even length with a String at
        // each even index.
        for (int i = 0; i < kv.length; i += 2) {
            d.set((String) kv[i], kv[i + 1]);
        }
        Store.save(d);
        return d;
    }

    private static Long id(DynamicObject d) {
        return (Long) d.getPkValue();
    }

    @BeforeEach
    void setUp() {
        Store.clear();
        DynamicObject orgA = rec("bos_org");
        DynamicObject house = rec("bd_finorgtype", "type", "clearinghouse");
        org = id(orgA);
        DynamicObject f1 = rec("bd_finorginfo", "org", orgA, "finorgtype", house, "is_leaf", true, "enable_time", at("2024-02-01", 9));
        DynamicObject f2 = rec("bd_finorginfo", "finorgtype", house, "is_leaf", false, "enable_time", at("2024-02-01", 9), "createtime", at("2023-12-01", 9));
        DynamicObject f3 = rec("bd_finorginfo", "finorgtype", rec("bd_finorgtype", "type", "bank"), "is_leaf", true, "createtime", at("2024-01-15", 10));
        fin1 = id(f1);
        fin2 = id(f2);
        fin3 = id(f3);
        rec("ifm_settcentersetting", "settlecenter", f1, "scorg", orgA, "usestatus", true, "acceptdate", day("2024-03-01"));
        rec("ifm_settcentersetting", "settlecenter", f2, "scorg", rec("bos_org"), "usestatus", true);
        // Same org as fin1's setting but disabled, so lookups by org are expected to find fin1 and
        // not fin3.
        rec("ifm_settcentersetting", "settlecenter", f3, "scorg", orgA, "usestatus", false);
    }

    @Test
    void acceptDateFallsBackToEnableThenCreationDay() {
        assertEquals(day("2024-03-01"), IfmSettleCenterHelper.getAcceptDate(fin1));
        // fin2 has no accept date, so its 09:00 enable time is used, cut to the day; its earlier
        // createtime is ignored.
        assertEquals(day("2024-02-01"), IfmSettleCenterHelper.getAcceptDate(fin2));
        // fin3 has neither field, so its creation time of 10:00 on 15 January gives 15 January.
        assertEquals(day("2024-01-15"), IfmSettleCenterHelper.getAcceptDate(fin3));
        assertEquals(Map.of(fin1, day("2024-03-01"), fin2, day("2024-02-01"), fin3, day("2024-01-15")),
            IfmSettleCenterHelper.getAcceptDateMap(List.of(fin1, fin2, fin3)));
    }

    @Test
    void centresByOrgAndByPermission() {
        assertEquals(org, IfmSettleCenterHelper.getSettleCenterOrgIdByFinOrg(fin1));
        // fin2 has an enabled setting for another org yet still gives 0L, and an unknown id also
        // gives 0L rather than null.
        assertEquals(0L, IfmSettleCenterHelper.getSettleCenterOrgIdByFinOrg(fin2));
        assertEquals(0L, IfmSettleCenterHelper.getSettleCenterOrgIdByFinOrg(-1L));
        assertEquals(fin1, IfmSettleCenterHelper.getSettleFinByOrg(org).getPkValue());
        // Only fin1 comes back out of the three seeded centres.
        assertEquals(List.of(fin1), IfmSettleCenterHelper.getSettleCenterBanks().stream().map(DynamicObject::getPkValue).toList());

        assertEquals(List.of(), IfmSettleCenterHelper.getAuthorizedRegisteredSettleCenterIds(1L, "ifm", "ifm_x", "view"));
        // With no permission record, no centre is authorised and the current centre is null.
        assertNull(IfmSettleCenterHelper.getCurUseSettleCenter("ifm", "ifm_x", org, "view"));
        rec("stub_permission", "user", 1L, "org", org, "app", "ifm", "entity", "ifm_x", "permitem", "view");
        assertEquals(List.of(fin1), IfmSettleCenterHelper.getAuthorizedRegisteredSettleCenterIds(1L, "ifm", "ifm_x", "view"));
        assertEquals(fin1, IfmSettleCenterHelper.getCurUseSettleCenter("ifm", "ifm_x", org, "view").getPkValue());

        rec("stub_permission", "user", 2L, "app", "ifm", "entity", "ifm_x", "permitem", "view");
        // A permission row with no org yields both enabled centres but not fin3; the list is
        // sorted because order is not part of the assertion.
        assertEquals(List.of(fin1, fin2), IfmSettleCenterHelper.getAuthorizedRegisteredSettleCenterIds(2L, "ifm", "ifm_x", "view").stream().sorted().toList());
    }
}
