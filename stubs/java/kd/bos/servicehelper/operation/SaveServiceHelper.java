/*
 * Stand-in for the host platform: saves records into the stand-in store.
 */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;

public class SaveServiceHelper {

    public static Object[] update(DynamicObject[] dataEntities) {
        Store.save(dataEntities);
        return dataEntities;
    }
}
