/*
 * Checks the parameter helpers against parameter records kept in the store, each naming an app, an
 * org, a key and a value. The ifm helper reads app_ifm values for the given org. The system helper
 * finds the mon app through a stub_app record with number mon and reads its values at the root
 * org. It reads cas values for the given org.
 */
package kd.tmc.ifm.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;

class ParamHelperTest {

    @BeforeEach
    void clear() {
        Store.clear();
    }

    /**
     * Each record is saved as soon as it is built, so helper lookups find it and an org's key can
     * be read after the save.
     */
    private static DynamicObject rec(String entity, Object... kv) {
        DynamicObject d = new DynamicObject(entity);
        for (int i = 0; i < kv.length; i += 2) {
            d.set((String) kv[i], kv[i + 1]);
        }
        Store.save(d);
        return d;
    }

    private static void param(String app, Object org, String key, Object value) {
        rec("stub_appparam", "app", app, "org", org, "key", key, "value", value);
    }

    @Test
    void ifmParametersOfTheOrg() {
        param("app_ifm", 7L, "b", "1");
        param("app_ifm", 7L, "i", "12");
        // Read as a string, the value comes back exactly as stored; read as a combo set, the
        // empty, blank and repeated parts drop out, leaving A and B.
        param("app_ifm", 7L, "s", ",A,, ,B,A");
        param("app_cas", 8L, "b", "1");
        assertTrue(IfmSysParamHelper.getAppBoolParameter(7L, "b"));
        assertEquals(12, IfmSysParamHelper.getAppIntParameter(7L, "i"));
        assertEquals(",A,, ,B,A", IfmSysParamHelper.getAppStringParameter(7L, "s"));
        assertEquals(Set.of("A", "B"), IfmSysParamHelper.getParameterComboxs(7L, "s"));
        // Org 8 has only an app_cas value, so its ifm boolean reads false and its combo set is
        // empty.
        assertFalse(IfmSysParamHelper.getAppBoolParameter(8L, "b"));
        assertTrue(IfmSysParamHelper.getParameterComboxs(8L, "s").isEmpty());
    }

    @Test
    void monParametersAtTheRootAndCasParametersOfTheOrg() {
        DynamicObject root = rec("bos_org");
        Long child = (Long) rec("bos_org", "parent", root).getPkValue();
        rec("stub_app", "number", "mon", "id", "app_mon");
        param("app_mon", root.getPkValue(), "mon_yzj_appid", "yzj-1");
        param("app_mon", root.getPkValue(), "mon_datasource", "bank");
        // The child's own appid is ignored, because the mon values are taken from the org that has
        // no parent.
        param("app_mon", child, "mon_yzj_appid", "other");
        assertEquals("yzj-1", SystemParamHelper.getYzjAppId());
        assertEquals("bank", SystemParamHelper.getDataSource());

        // cs1051 lists the bill types to match, and cs1052 set to 1 turns on book date updates;
        // both are set for the child only, so the root gets false for each.
        param("app_cas", child, "cs1051", "cas_paybill,cas_recbill");
        param("app_cas", child, "cs1052", "1");
        assertTrue(SystemParamHelper.isNeedMatch(child, "cas_recbill"));
        assertFalse(SystemParamHelper.isNeedMatch(child, "cas_agentpay"));
        assertFalse(SystemParamHelper.isNeedMatch((Long) root.getPkValue(), "cas_recbill"));
        assertTrue(SystemParamHelper.isUpdateBookDate(child));
        assertFalse(SystemParamHelper.isUpdateBookDate((Long) root.getPkValue()));
    }
}
