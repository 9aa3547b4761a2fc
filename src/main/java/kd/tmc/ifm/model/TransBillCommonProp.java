/*
 * The common base of the settlement bills' key classes (PayAcceptanceBillProp and
 * TransHandleBillProp); each of them declares the keys it uses, so it adds none of its own.
 */
package kd.tmc.ifm.model;

import kd.tmc.fbp.common.property.TmcBillDataProp;

/**
 * 结算单据公共常量
 */
public class TransBillCommonProp extends TmcBillDataProp {
}
