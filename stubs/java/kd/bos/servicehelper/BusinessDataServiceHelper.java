/*
 * Stand-in for the host platform: loads copies of records from the stand-in store.
 */
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;
import kd.bos.stub.Store;

public class BusinessDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    public static DynamicObject[] load(Object[] pkArray, DynamicObjectType type) {
        return Store.load(type.getName(), pkArray).toArray(new DynamicObject[0]);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return Store.load(entityName, selectProperties, filters).toArray(new DynamicObject[0]);
    }

    /**
     * Reads the store directly and keeps no cache, unlike the platform, which serves this from its
     * cache.
     */
    public static DynamicObject loadSingleFromCache(String entityName, QFilter[] filters) {
        List<DynamicObject> records = Store.load(entityName, null, filters);
        return records.isEmpty() ? null : records.get(0);
    }
}
