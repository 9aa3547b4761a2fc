/*
 * Replacement for the treasury foundation's operation helper: execOperate (called with "save") saves the records into the
 * host stand-in's store; another application's operation is not rebuilt, it is only recorded
 * (operation, entity, ids) in a list a caller can read.
 */
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.stub.Store;

public class TmcOperateServiceHelper {

    /** An operation asked of another application. */
    public record Operation(String operationKey, String entityName, Object[] ids) {
    }

    private static final List<Operation> OPERATIONS = new ArrayList<>();

    public static void execOperate(String operationKey, String entityName, DynamicObject[] objects, OperateOption option) {
        Store.save(objects);
    }

    public static void execOperateWithoutThrow(String operationKey, String entityName, Object[] ids, OperateOption option) {
        OPERATIONS.add(new Operation(operationKey, entityName, ids));
    }

    /** The operations asked so far, oldest first; a caller may clear the list. */
    public static List<Operation> getOperations() {
        return OPERATIONS;
    }
}
