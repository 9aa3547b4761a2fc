/*
 * Stand-in for the host platform's SDK: the extension point that supplies the balances of an inner
 * account for current-deposit interest.
 */
package kd.sdk.tmc.ifm.expoint;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public interface IInstBalanceCalcSecondDev {

    List<ExtPlanCallResult> getExtInstBalance(DynamicObject innerAcct, DynamicObject currency, Date beginDate, Date endDate);
}
