/*
 * Forwards any arguments to the getBalance method of BalanceService in the fi cloud's gl app, then
 * parses the returned JSON array text into a list of maps.
 */
package kd.tmc.ifm.mservice;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import kd.bos.servicehelper.DispatchServiceHelper;

public class IfmInvokeService {
    private static final String CLOUD_FI = "fi";

    // fi-gl： 获取科目余额
    public static List<Map> invokeFiBalanceService(Object... params){
        String result = (String) DispatchServiceHelper.invokeBizService(CLOUD_FI,"gl","BalanceService","getBalance",params);
        return JSON.parseArray(result, Map.class);
    }

}
