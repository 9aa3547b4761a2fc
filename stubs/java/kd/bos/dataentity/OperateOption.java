/*
 * Stand-in for the host platform: the options of an operation; the stand-in holds none.
 */
package kd.bos.dataentity;

public class OperateOption {

    private OperateOption() {
    }

    public static OperateOption create() {
        return new OperateOption();
    }
}
