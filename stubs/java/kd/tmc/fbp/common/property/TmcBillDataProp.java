/*
 * Replacement for the treasury foundation's base of bill property-key classes; the library's
 * property classes extend it and read nothing of it.
 */
package kd.tmc.fbp.common.property;

public class TmcBillDataProp {
}
