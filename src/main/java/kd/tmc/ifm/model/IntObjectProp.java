/*
 * Defines the keys of an interest object record: its account, currency, interest dates,
 * accumulation and rate fields, the entries for deposit and overdue tiers, the settlement scheme
 * fields, the basic-data fields, and the trackinner and batchnew operations. All are public static
 * final Strings added to the TmcBillDataProp set.
 */
package kd.tmc.ifm.model;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class IntObjectProp extends TmcBillDataProp {
    public static final String HEAD_INTOBJECT = "intobject"; // 计息对象字段
    /**
     * intobjects is a different key from intobject, so the two address different fields.
     */
    public static final String HEAD_INTOBJECTS = "intobjects"; // 计息对象字段
    public static final String ACCOUNT = "account"; // 计息对象字段
    public static final String INNERNAME = "innername"; // 计息对象字段
    public static final String CURRENCY = "currency"; // 计息对象字段
    public static final String STARTINTDATE = "startintdate"; // 计息对象字段
    public static final String LASTINTDATE = "lastintdate"; // 计息对象字段
    public static final String LASTPREINTDATE = "lastpreintdate"; // 计息对象字段
    public static final String INITACCUM = "initaccum"; // 计息对象字段
    public static final String INTERESTTYPE = "interesttype"; // 计息对象字段
    public static final String DATASOURCE = "datasource"; // 计息对象字段
    public static final String INTINNERACCT = "intinneracct";
    public static final String HEAD_BIZTYPE = "biztype"; // 业务类型
    public static final String INTERESTWAY = "interestway";
    public static final String REFERRATE = "referrate";
    public static final String ISCALOVERINT = "iscaloverint";
    public static final String OVERSIGN = "oversign";
    public static final String OVERPOINTS = "overpoints";
    /**
     * The class names two entry keys, entryentity and entry, so callers must choose the one the
     * form defines.
     */
    public static final String ENTRYENTITY = "entryentity";
    public static final String ENABLEDATE = "enabledate";   // 启用日期
    public static final String ORG = "org";
    public static final String SETTLECENTER = "settlecenter";
    /**
     * Operation keys carry an OP_ prefix to keep them apart from field keys.
     */
    public static final String OP_TRACKINNER = "trackinner";
    public static final String OP_BATCHNEW = "batchnew";
    // 计息对象基础东西
    public static final String NUMBER = "number";
    public static final String NAME = "name";
    public static final String STATUS = "status";
    public static final String ENABLE = "enable";

    public static final String HEAD_RELATEITEM = "relateitem";
    public static final String HEAD_COMMENT = "comment";
    public static final String HEAD_ACCOUNTORG = "accountorg";  // 账户所属机构
    public static final String ENTRY = "entry";
    public static final String ENTRY_ASSTACTITEM = "asstactitem";   // 辅助项目
    public static final String ENTRY_DETAIL = "detail";
    public static final String ENTRY_SELECT = "select";
    public static final String ENTRY_DETAILID = "detailid";

    public static final String BAR_TOOLBARAP = "toolbarap";

    /**
     * depositint_entry and overint_entry are the two tier entries. The begin and end fields below
     * come in pairs: depositamtbegin with depositamtend, and depositbegin with depositend.
     */
    public static final String DEPOSITINT_ENTRY = "depositint_entry";
    public static final String OVERINT_ENTRY = "overint_entry";
    public static final String ENTRY_DEPOSITAMTBEGIN = "depositamtbegin";
    public static final String ENTRY_DEPOSITBEGIN = "depositbegin";
    public static final String ENTRY_DEPOSITAMTEND = "depositamtend";
    public static final String ENTRY_DEPOSITEND = "depositend";
    /**
     * Float point and float way appear once for normal interest and once more with an over prefix.
     */
    public static final String ENTRY_INTFLOATPOINT = "intfloatpoint";
    public static final String ENTRY_OVERINTFLOATPOINT = "overintfloatpoint";
    public static final String ENTRY_INTFLOATWAY = "intfloatway";
    public static final String ENTRY_OVERFLOATWAY = "overfloatway";
    //结息方案属性
    public static final String INTTHRESHOLD = "intthreshold";
    public static final String INTFREEAMT = "intfreeamt";
    public static final String INTSETTLESCHEME = "intsettlescheme";
    public static final String INTERESTRATEDAYS = "interestratedays";

    /**
     * fbasedataid has the same value as CurrentIntAddNewProp.FBASEDATAID.
     */
    public static final String FBASEDATAID = "fbasedataid";
    public static final String ENTRY_GLACCOUNT = "glaccount";
    public static final String ENTRY_VALUESOURCE = "valuesource";//数值来源
    public static final String CONENT_PANEL = "conentpanel";

    /**
     * startBalance and startDate are camel-case, unlike the lower-case field keys above, so a
     * lower-case variant would be a different key.
     */
    public static final String START_BALANCE = "startBalance"; // 期初余额
    public static final String START_DATE = "startDate"; // 期初开始时间
}
