/*
 * Reads exchange rates for settlement bills. The rates are taken from one entity, bd_exrate_tree:
 * a row holds a source currency (orgcur), a target currency (cur), the rate (excval), its
 * exchange-rate table (exctable) and the date it takes effect (effectdate). An organisation names
 * its table in the exratetable field of its record (bos_org).
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * 结算单据帮助类
 */
public class TransBillHelper {

    /**
     * 根据汇率表获取汇率
     *
     * @param srcCurrencyId 原币ID
     * @param destCurrencyId 目标币ID
     * @param orgId 组织ID
     * @param date 日期
     * @param exRateTableId 汇率表ID，为0时取组织的汇率表，组织未设置时不限汇率表
     * @return 汇率，同币别时为1，查不到时为空
     */
    public static BigDecimal getExchangeRateByTable(long srcCurrencyId, long destCurrencyId, long orgId, Date date, long exRateTableId) {
        if (srcCurrencyId == destCurrencyId) {
            return BigDecimal.ONE;
        }
        if (date == null) {
            return null;
        }
        if (exRateTableId == 0L) {
            DynamicObject org = TmcDataServiceHelper.loadSingleFromCache(orgId, "bos_org", "exratetable");
            if (org != null) {
                exRateTableId = org.getLong("exratetable");
            }
        }
        List<QFilter> filters = new ArrayList<>(4);
        filters.add(new QFilter("orgcur", "=", srcCurrencyId));
        filters.add(new QFilter("cur", "=", destCurrencyId));
        filters.add(new QFilter("effectdate", "<=", date));
        if (exRateTableId != 0L) {
            filters.add(new QFilter("exctable", "=", exRateTableId));
        }
        // The latest rate in effect on the date wins.
        DynamicObjectCollection rates = QueryServiceHelper.query("bd_exrate_tree", "excval,effectdate",
                filters.toArray(new QFilter[0]), "effectdate desc", 1);
        if (rates.isEmpty()) {
            return null;
        }
        return rates.get(0).getBigDecimal("excval");
    }
}
