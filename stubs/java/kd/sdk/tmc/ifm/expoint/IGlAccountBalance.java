/*
 * Stand-in for the host platform's SDK: the extension point of the ledger-sourced balance, the SQL
 * of the daily balance and the period's start date and balance.
 */
package kd.sdk.tmc.ifm.expoint;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public interface IGlAccountBalance {

    String dealDailyGLBalanceSql(DynamicObject intObject, String periodStr, String flexIdStr);

    Map<String, Object> dealPeriodStartDateAndBalance(DynamicObject intObject);
}
