/*
 * Stand-in for the host platform: a form's data model: its entity type and field values.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public interface IDataModel {

    DynamicObjectType getDataEntityType();

    Object getValue(String name);
}
