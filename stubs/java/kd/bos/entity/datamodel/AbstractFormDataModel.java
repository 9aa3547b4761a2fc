/*
 * Stand-in for the host platform: a form's data model over one record; the record's entity is the
 * model's entity, and its entries (getDynamicObjectCollection(entryKey)) are the model's entry rows.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class AbstractFormDataModel implements IDataModel {

    private final DynamicObject dataEntity;

    public AbstractFormDataModel(DynamicObject dataEntity) {
        this.dataEntity = dataEntity;
    }

    /** The record the model holds. */
    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    @Override
    public DynamicObjectType getDataEntityType() {
        return dataEntity.getDataEntityType();
    }

    @Override
    public Object getValue(String name) {
        return dataEntity.get(name);
    }
}
