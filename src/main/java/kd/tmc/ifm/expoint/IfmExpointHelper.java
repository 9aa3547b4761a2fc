/*
 * Wraps three extension points so custom plugins can supply inputs for interest calculation. Each
 * method builds a PluginProxy for an SDK interface and runs a lambda through callReplace. The
 * first method overwrites the caller's balance list in place; the other two return the first
 * element of the plugin's list or a fallback.
 */
package kd.tmc.ifm.expoint;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.extplugin.PluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.sdk.tmc.ifm.expoint.ExtPlanCallResult;
import kd.sdk.tmc.ifm.expoint.IGlAccountBalance;
import kd.sdk.tmc.ifm.expoint.IInstBalanceCalcSecondDev;
import kd.tmc.fbp.common.model.interest.PlanCallResult;
import kd.tmc.fbp.common.util.EmptyUtil;

public class IfmExpointHelper {  

    private static final Log logger = LogFactory.getLog(IfmExpointHelper.class);  

    public static void instBalanceCalcSecondDev(List<PlanCallResult> balanceList, DynamicObject innerAcct, DynamicObject currency, Date beginDate, Date endDate) {  
          PluginProxy<IInstBalanceCalcSecondDev> pluginProxy = PluginProxy.create(   
                   IInstBalanceCalcSecondDev.class, "kd.sdk.tmc.ifm.expoint.IInstBalanceCalcSecondDev.getExtInstBalance");  
          // The lambda's return value is only a placeholder. Results reach the caller only through
          // balanceList, which must therefore be mutable.
          pluginProxy.callReplace(proxy -> {    
              List<ExtPlanCallResult> extInstBalance = proxy.getExtInstBalance(innerAcct, currency, beginDate, endDate);  
              if(EmptyUtil.isNoEmpty(extInstBalance)){   
                  // The list is cleared only when the plugin returns entries, so a null or empty
                  // result leaves the caller's own balances untouched. Each entry becomes one
                  // PlanCallResult carrying its date and principal, marked as not an interest
                  // payment.
                  balanceList.clear();  
                  for(ExtPlanCallResult extPlanCallResult : extInstBalance){   
                      PlanCallResult plan = new PlanCallResult();  
                      plan.setBizDate(extPlanCallResult.getBizDate());   
                      plan.setPrinciple(extPlanCallResult.getPrinciple());   
                      plan.setPayInt(Boolean.FALSE);   
                      balanceList.add(plan);  
                  }  
                 logger.info("活期计息利息计算二开封装余额信息: {}", SerializationUtils.toJsonString(extInstBalance));  
              }  
              return new Object();  
          });   
      }  

    public static String getDailyGLBalanceSql(DynamicObject intObject, String periodStr, String flexIdStr) {   
         PluginProxy<IGlAccountBalance> pluginProxy = PluginProxy.create(IGlAccountBalance.class,   
                    "kd.sdk.tmc.ifm.expoint.IGlAccountBalance");   
         List<String> sqlLists = pluginProxy.callReplace(proxy -> proxy.dealDailyGLBalanceSql(intObject, periodStr, flexIdStr));  
         // With no SQL from the plugin this returns an empty string. Any SQL strings after the
         // first are ignored.
         return EmptyUtil.isNoEmpty(sqlLists) ? sqlLists.get(0) : "";  
    }   

    public static Map<String,Object> getPeriodStartDateAndBalance(DynamicObject intObject) {  
         PluginProxy<IGlAccountBalance> pluginProxy = PluginProxy.create(IGlAccountBalance.class,   
                    "kd.sdk.tmc.ifm.expoint.IGlAccountBalance");   
         List<Map<String, Object>> maps = pluginProxy.callReplace(proxy -> proxy.dealPeriodStartDateAndBalance(intObject));  
         if(EmptyUtil.isNoEmpty(maps)){   
             return maps.get(0);  
         }  
         // Null signals that no plugin supplied a start date and balance, so callers must check
         // for it.
         return null;   
    }  
}
