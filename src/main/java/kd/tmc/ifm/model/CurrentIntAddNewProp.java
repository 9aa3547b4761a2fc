/*
 * Holds the string keys that a current-interest entry form uses for its header fields, its next
 * operation and the parameters passed to and from expert interest calculation, so every caller
 * shares one spelling. It has no superclass; HEAD_ keys name header fields and PARAM_ keys name
 * passed values.
 */
package kd.tmc.ifm.model;

public class CurrentIntAddNewProp {

    // 单据头
    public static final String HEAD_SETTLECENTER = "settlecenter";  // 结算中心
    public static final String HEAD_COMPANY = "company";            // 分支机构
    public static final String HEAD_CURRENCY = "currency";          // 币种
    public static final String HEAD_INTSOURCE = "intsource";        // 数据来源
    public static final String HEAD_INTOBJECT = "intobject";        // 计息对象
    public static final String HEAD_ISSEGMFORPRINCCHG = "issegmforprincchg";    // 本金变动分段计息
    public static final String HEAD_ENDINTDATE = "endintdate";      // 结息截止日
    // 操作类型
    public static final String OPKEY_NEXT = "next";
    /**
     * The value is contractbill, whereas IfmLoanBillProp.HEAD_CONTRACTBILL is loancontractbill, so
     * a constant with the same name points at a different field in each class.
     */
    public static final String HEAD_CONTRACTBILL = "contractbill";
    public static final String HEAD_LOANBILL = "loanbill";
    public static final String HEAD_CONTRACTNUM = "contractnum";
    public static final String HEAD_INTERESTTYPE = "interesttype";      // 计息方式
    public static final String HEAD_OPERATETYPE = "operatetype";      // 操作方式
    public static final String HEAD_DEPOSITTYPE = "deposittype";    // 存款类型

    public static final String PARAM_OBJECTTYPE = "objecttype";
    /**
     * The value is camel-case intObjects, which differs in case from
     * IntObjectProp.HEAD_INTOBJECTS, intobjects.
     */
    public static final String PARAM_INTOBJECTS = "intObjects";
    public static final String PARAM_CALCINTRESULT = "calcIntResult";   // 计息结果
    public static final String PARAM_NAVPARAM = "navparam";       // 专家计息参数

    public static final String FBASEDATAID = "fbasedataid";
}
