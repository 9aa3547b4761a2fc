/*
 * The query a ledger balance service answers: the amounts to select, the dimensions to group by,
 * the organisation, book type, period and currency, and for each account the assist values
 * ({flexfield: detail id}) it is limited to. toString gives it as the JSON text the service parses.
 */
package kd.tmc.ifm.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * 科目余额查询参数
 */
public class BalanceQueryParam {

    private List<String> selectors = new ArrayList<>();
    private List<String> groupBys = new ArrayList<>();
    private Long orgId;
    private Long bookTypeId;
    private Long periodId;
    private Long currencyId;
    private Map<String, List<Map<String, Long>>> accountAssgrp = new LinkedHashMap<>();

    /**
     * 添加查询字段
     */
    public void addSelector(String selector) {
        selectors.add(selector);
    }

    /**
     * 添加分组字段
     */
    public void addGroupBy(String groupBy) {
        // Several accounts may group by the same field; it is listed once.
        if (!groupBys.contains(groupBy)) {
            groupBys.add(groupBy);
        }
    }

    /**
     * 设置核算组织ID
     */
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * 获取账簿类型ID
     */
    public Long getBookTypeId() {
        return bookTypeId;
    }

    /**
     * 设置账簿类型ID
     */
    public void setBookTypeId(Long bookTypeId) {
        this.bookTypeId = bookTypeId;
    }

    /**
     * 设置会计期间ID
     */
    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    /**
     * 设置币别ID
     */
    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * 设置科目及其辅助核算维度值
     *
     * @param accountId 科目ID
     * @param asstTypeValues 辅助核算维度值，key：维度字段，value：维度值ID
     */
    public void setAccountAssgrp(Long accountId, List<Map<String, Long>> asstTypeValues) {
        // Keyed by the id as text, so the JSON keys are strings.
        accountAssgrp.put(String.valueOf(accountId), asstTypeValues);
    }

    /**
     * 查询参数的JSON文本
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject(true);
        json.put("selectors", selectors);
        json.put("groupBys", groupBys);
        json.put("orgId", orgId);
        json.put("bookTypeId", bookTypeId);
        json.put("periodId", periodId);
        json.put("currencyId", currencyId);
        json.put("accountAssgrp", accountAssgrp);
        return json.toJSONString();
    }
}
