/*
 * Reads the ledger accounts chosen on an interface object: the rows of its multi-basedata field
 * intobjects name bd_accountview records by fbasedataid, either as a reference or as a bare id.
 */
package kd.tmc.ifm.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.ifm.model.IntObjectProp;

/**
 * 计息对象科目帮助类
 */
public class IntObjectsHelper {

    /**
     * 获取计息对象上选择的会计科目
     *
     * @param intObject 计息对象
     * @return 会计科目
     */
    public static List<DynamicObject> getIntOjects(DynamicObject intObject) {
        // Rows without an account are skipped; the accounts come back in the order of the rows,
        // and ids with no bd_accountview record are left out.
        Object[] accountIds = intObject.getDynamicObjectCollection(IntObjectProp.HEAD_INTOBJECTS).stream()
                .map(row -> row.getDynamicObject(IntObjectProp.FBASEDATAID))
                .filter(Objects::nonNull)
                .map(DynamicObject::getPkValue)
                .toArray();
        return new ArrayList<>(TmcDataServiceHelper.loadFromCache(accountIds, "bd_accountview").values());
    }
}
