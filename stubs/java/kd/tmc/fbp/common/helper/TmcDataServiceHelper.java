/*
 * Replacement for the treasury foundation's data helper: loads and new records over the host
 * stand-in's store ("FromCache" reads the same store).
 */
package kd.tmc.fbp.common.helper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.stub.Store;

/**
 * Every load, the FromCache ones included, calls Store.load; single loads give the first match or
 * null, and map loads key records by primary key in load order, a repeated key keeping its last
 * record.
 */
public class TmcDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters) {
        return Store.load(entityName, selectFields, filters).toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingle(String entityName, String selectFields, QFilter[] filters) {
        return first(Store.load(entityName, selectFields, filters));
    }

    public static DynamicObject loadSingle(Object pk, String entityName) {
        return first(Store.load(entityName, new Object[] {pk}));
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entityName) {
        return loadSingle(pk, entityName);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entityName, String selectFields) {
        return loadSingle(entityName, selectFields, new QFilter("id", "=", pk).toArray());
    }

    public static DynamicObject loadSingleFromCache(String entityName, QFilter[] filters) {
        return first(Store.load(entityName, null, filters));
    }

    public static Map<Object, DynamicObject> loadFromCache(String entityName, QFilter[] filters) {
        return byId(Store.load(entityName, null, filters));
    }

    public static Map<Object, DynamicObject> loadFromCache(String entityName, String selectFields, QFilter[] filters) {
        return byId(Store.load(entityName, selectFields, filters));
    }

    public static Map<Object, DynamicObject> loadFromCache(Object[] pks, String entityName) {
        return byId(Store.load(entityName, pks));
    }

    private static DynamicObject first(List<DynamicObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static Map<Object, DynamicObject> byId(List<DynamicObject> records) {
        Map<Object, DynamicObject> map = new LinkedHashMap<>();
        records.forEach(r -> map.put(r.getPkValue(), r));
        return map;
    }
}
