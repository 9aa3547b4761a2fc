/*
 * Replacement for the treasury foundation's view input helper: fills a model's entry from rows of
 * values.
 */
package kd.tmc.fbp.common.helper;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.AbstractFormDataModel;

public class TmcViewInputHelper {

    /** Adds one entry row per map to the model's entry, holding the map's values. */
    public static void batchFillEntity(String entryKey, AbstractFormDataModel model, List<Map<String, Object>> rows) {
        DynamicObjectCollection entry = model.getDataEntity().getDynamicObjectCollection(entryKey);
        for (Map<String, Object> values : rows) {
            DynamicObject row = entry.addNew();
            values.forEach(row::set);
        }
    }
}
