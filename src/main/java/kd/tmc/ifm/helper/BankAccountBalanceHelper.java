/*
 * Reads the balance rows of one bank account under the caller's filters, in date order: from the
 * cashier's journal balances (cas_accountbalance, by bookdate) or from the bank statement balances
 * (bei_bankbalance, by bizdate). The rows are flat query rows holding the caller's fields.
 */
package kd.tmc.ifm.helper;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 银行账户余额帮助类
 */
public class BankAccountBalanceHelper {

    /**
     * 获取银行账户的日记账余额
     *
     * @param accountId 银行账户ID
     * @param fields 查询字段
     * @param filters 查询条件
     * @return 余额记录，按记账日期升序
     */
    public static DynamicObjectCollection getRecentAccountBalancesBank(Long accountId, String fields, QFilter[] filters) {
        return QueryServiceHelper.query("cas_accountbalance", fields,
                withAccount(filters, new QFilter("bankaccount", "=", accountId)), "bookdate");
    }

    /**
     * 获取银行账户的银企余额
     *
     * @param accountId 银行账户ID
     * @param fields 查询字段
     * @param filters 查询条件
     * @return 余额记录，按业务日期升序
     */
    public static DynamicObjectCollection getRecentAccountBalancesNoBank(Long accountId, String fields, QFilter[] filters) {
        return QueryServiceHelper.query("bei_bankbalance", fields,
                withAccount(filters, new QFilter("accountbank", "=", accountId)), "bizdate");
    }

    private static QFilter[] withAccount(QFilter[] filters, QFilter accountFilter) {
        if (filters == null) {
            return accountFilter.toArray();
        }
        QFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = accountFilter;
        return all;
    }
}
