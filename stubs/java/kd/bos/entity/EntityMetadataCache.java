/*
 * Stand-in for the host platform: the type of an entity, by name.
 */
package kd.bos.entity;

import java.util.HashMap;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntityMetadataCache {

    public static DynamicObjectType getDataEntityType(String entityName) {
        return new DynamicObjectType(entityName, new HashMap<>());
    }
}
