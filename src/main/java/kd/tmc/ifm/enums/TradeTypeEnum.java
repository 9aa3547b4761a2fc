/*
 * Lists the business types of a transaction detail (biztype), each with the pair of bill direction
 * and transaction type ("pay_<transtype>" for a payment bill, "rec_<transtype>" for a receipt
 * bill) it stands for; translate turns a pair into its code, and a null or unknown pair gives
 * null. The codes, and which direction each transaction type takes, are chosen here: the centre
 * pays out agent pay, linkage pay, releases, current interest and revenue, receives deposits, loan
 * repayments and loan interest, and an inner fund transfer goes either way.
 */
package kd.tmc.ifm.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 交易明细业务类型
 */
public enum TradeTypeEnum {

    AGENT_PAY("agentpay", new MultiLangEnumBridge("代理付款", "TradeTypeEnum_0", "tmc-ifm-common"), "pay_agentpay"),
    LINKAGE_PAY("linkagepay", new MultiLangEnumBridge("联动支付", "TradeTypeEnum_1", "tmc-ifm-common"), "pay_linkagepay"),
    TRANSFER_OUT("transferout", new MultiLangEnumBridge("内部转账付款", "TradeTypeEnum_2", "tmc-ifm-common"), "pay_innerfundtransfer"),
    TRANSFER_IN("transferin", new MultiLangEnumBridge("内部转账收款", "TradeTypeEnum_3", "tmc-ifm-common"), "rec_innerfundtransfer"),
    DEPOSIT("deposit", new MultiLangEnumBridge("存款", "TradeTypeEnum_4", "tmc-ifm-common"), "rec_deposit"),
    RELEASE("release", new MultiLangEnumBridge("存款支取", "TradeTypeEnum_5", "tmc-ifm-common"), "pay_release"),
    CURRENT_INTEREST("currentinterest", new MultiLangEnumBridge("活期付息", "TradeTypeEnum_6", "tmc-ifm-common"), "pay_currentinterest"),
    REVENUE("revenue", new MultiLangEnumBridge("存款收益", "TradeTypeEnum_7", "tmc-ifm-common"), "pay_revenue"),
    LOAN_REGAIN("loanregain", new MultiLangEnumBridge("贷款收回", "TradeTypeEnum_8", "tmc-ifm-common"), "rec_loanregain"),
    LOAN_INTEREST("loaninterest", new MultiLangEnumBridge("贷款收息", "TradeTypeEnum_9", "tmc-ifm-common"), "rec_loaninterest");

    private String value;
    private MultiLangEnumBridge bridge;
    private String pair;

    TradeTypeEnum(String value, MultiLangEnumBridge bridge, String pair) {
        this.value = value;
        this.bridge = bridge;
        this.pair = pair;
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
     * 根据收付方向和交易类型获取业务类型编码
     */
    public static String translate(String pair) {
        for (TradeTypeEnum type : TradeTypeEnum.values()) {
            if (type.pair.equals(pair)) {
                return type.value;
            }
        }
        return null;
    }
}
