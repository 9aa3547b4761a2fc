/*
 * Lists the transaction types of the settlement centre's transfer bills (transtype), with
 * predicates that test a raw code; a null or unknown code gives false. The codes are the
 * constants' names in lowercase without underscores, chosen here since nothing outside the enum
 * fixes them. Booked in the cashier journal are agent pay, inner fund transfer and linkage pay,
 * whose bills move money through a bank account of the centre; the deposit, release, interest,
 * revenue and loan types move money between inner accounts and are matched with cashier bills
 * instead (TransDetailHelper.isNeedMatchCasBill).
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 交易类型
 */
public enum TransTypeEnum {

    DEPOSIT("deposit", new MultiLangEnumBridge("定期存款", "TransTypeEnum_0", "tmc-ifm-common")),
    RELEASE("release", new MultiLangEnumBridge("定期支取", "TransTypeEnum_1", "tmc-ifm-common")),
    CURRENT_INTEREST("currentinterest", new MultiLangEnumBridge("活期利息", "TransTypeEnum_2", "tmc-ifm-common")),
    REVENUE("revenue", new MultiLangEnumBridge("存款收益", "TransTypeEnum_3", "tmc-ifm-common")),
    LOAN_REGAIN("loanregain", new MultiLangEnumBridge("贷款收回", "TransTypeEnum_4", "tmc-ifm-common")),
    LOAN_INTEREST("loaninterest", new MultiLangEnumBridge("贷款利息", "TransTypeEnum_5", "tmc-ifm-common")),
    AGENT_PAY("agentpay", new MultiLangEnumBridge("代理付款", "TransTypeEnum_6", "tmc-ifm-common")),
    INNER_FUND_TRANSFER("innerfundtransfer", new MultiLangEnumBridge("内部资金转账", "TransTypeEnum_7", "tmc-ifm-common")),
    LINKAGE_PAY("linkagepay", new MultiLangEnumBridge("联动支付", "TransTypeEnum_8", "tmc-ifm-common"));

    private String value;
    private MultiLangEnumBridge bridge;

    TransTypeEnum(String value, MultiLangEnumBridge bridge) {
        this.value = value;
        this.bridge = bridge;
    }

    /**
     * 获取编码
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取名称
     */
    public String getName() {
        return bridge.loadKDString();
    }

    /**
     * 是否代理付款
     */
    public static boolean isAgentPay(String value) {
        return AGENT_PAY.value.equals(value);
    }

    /**
     * 是否内部资金转账
     */
    public static boolean isInnerFundTransfer(String value) {
        return INNER_FUND_TRANSFER.value.equals(value);
    }

    /**
     * 是否联动支付
     */
    public static boolean isLinkagePAY(String value) {
        return LINKAGE_PAY.value.equals(value);
    }

    /**
     * 是否需要登记日记账
     */
    public static boolean isBookJournalType(String value) {
        return isAgentPay(value) || isInnerFundTransfer(value) || isLinkagePAY(value);
    }
}
