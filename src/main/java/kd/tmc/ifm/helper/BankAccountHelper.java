/*
 * Reads a bank account record (bd_accountbanks) by its id.
 */
package kd.tmc.ifm.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * 银行账户帮助类
 */
public class BankAccountHelper {

    /**
     * 获取银行账户
     *
     * @param accountId 银行账户ID
     * @return 银行账户，不存在时为空
     */
    public static DynamicObject getBankAccounts(Long accountId) {
        return TmcDataServiceHelper.loadSingleFromCache(accountId, "bd_accountbanks");
    }
}
