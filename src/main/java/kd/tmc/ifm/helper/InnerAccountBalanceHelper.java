/*
 * Reads the balance of an inner account in one currency on a day from ifm_accountbalance: the
 * amount of the latest row dated on or before that day.
 */
package kd.tmc.ifm.helper;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;

/**
 * 内部账户余额帮助类
 */
public class InnerAccountBalanceHelper {

    /**
     * 获取内部账户某日的余额
     *
     * @param innerAcctId 内部账户ID
     * @param currencyId 币别ID
     * @param date 日期
     * @return 余额，无余额记录时为0
     */
    public static BigDecimal getBalance(Long innerAcctId, Long currencyId, Date date) {
        // Any time on the day counts: rows before the start of the next day are taken.
        QFilter[] filters = new QFilter[] {
                new QFilter("accountbank", "=", innerAcctId),
                new QFilter("currency", "=", currencyId),
                new QFilter("bizdate", "<", DateUtils.getNextDay(DateUtils.truncateDate(date), 1))
        };
        DynamicObjectCollection balances = QueryServiceHelper.query("ifm_accountbalance", "amount,bizdate", filters, "bizdate desc", 1);
        if (balances.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return balances.get(0).getBigDecimal("amount");
    }
}
