/*
 * Adds three string field keys for this bill to the keys inherited from TmcBillDataProp.
 */
package kd.tmc.ifm.model;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class IfmDptRevenueProp extends TmcBillDataProp {
    public static final String REVENUESORT = "revenuesort";
    public static final String COMBINEINST = "combineinst";
    public static final String ISINIT = "isinit"; // 用于区分期初余额记账和日常业务记账
}
