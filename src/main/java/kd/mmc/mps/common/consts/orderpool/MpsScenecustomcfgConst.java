/*
 * Holds the string keys for the "mps_scenecustomcfg" entity. DT and MPS_SCENECUSTOMCFG carry the
 * same value, so code using either names the same entity. Header keys come first. Then come the
 * "datacardentry" fields, whose values all start with "datacard" except the shared "seq", and the
 * "naventry" fields, whose values start with "nav" except "tabentry". The class has constants
 * only, with no methods or state.
 */
package kd.mmc.mps.common.consts.orderpool;

/**
 * 自定义页面导航配置
 */
public class MpsScenecustomcfgConst {
    /* 单据标识 */
    public static final String DT = "mps_scenecustomcfg";

    /* 实体标识 */
    public static final String MPS_SCENECUSTOMCFG = "mps_scenecustomcfg";

    /* 主键 */
    public static final String ID = "id";

    /* 创建者 */
    public static final String CREATOR = "creator";

    /* 创建日期 */
    public static final String CREATETIME = "createtime";

    /* 修改日期 */
    public static final String MODIFYTIME = "modifytime";

    /* 修改者 */
    public static final String MODIFIER = "modifier";

    /* 控制策略 */
    public static final String CTRLSTRATEGY = "ctrlstrategy";

    /* 多语言字段 */
    public static final String MULTILANGUAGETEXT = "multilanguagetext";

    /* 页面编码 */
    public static final String NUMBER = "number";

    /* 页面名称 */
    public static final String NAME = "name";

    /* 所属组织 */
    public static final String ORG = "org";

    /* 使用组织 */
    public static final String USEORG = "useorg";

    /* 所属应用 */
    public static final String BELONGAPP = "belongapp";

    /* 源数据 */
    public static final String SOURCEDATA = "sourcedata";

    /* 创建组织 */
    public static final String CREATEORG = "createorg";

    /* 来源索引 */
    public static final String SRCINDEX = "srcindex";

    /* 来源组织内码 */
    public static final String SRCCREATEORG = "srccreateorg";

    /* 位索引 */
    public static final String BITINDEX = "bitindex";

    /* 主实体ID */
    public static final String MASTERID = "masterid";

    /* 启用状态 */
    public static final String ENABLE = "enable";

    /* 状态 */
    public static final String STATUS = "status";

    /* 是否默认 */
    public static final String ISDEFAULT = "isdefault";

    /* 挂件分录 */
    public static final String DATACARDENTRY = "datacardentry";
    /**
     * Unlike the other datacardentry keys, the value is the bare "seq". It is the same string as
     * MENUENTRY_SEQ in MpsScenecommoncfgConst and ENTRYENTITY_SEQ in the other constant classes
     * here.
     */
    public static final String DATACARDENTRY_SEQ = "seq";

    /* 挂件标识 */
    public static final String DATACARDENTRY_DATACARDNAME = "datacardname";

    /* 挂件名称 */
    public static final String DATACARDENTRY_DATACARDTIPS = "datacardtips";

    /* 所属单据 */
    public static final String DATACARDENTRY_DATACARDBELONGFORM = "datacardbelongform";

    /* 过滤条件 */
    public static final String DATACARDENTRY_DATACARDFILTER = "datacardfilter";

    /* 过滤描述 */
    public static final String DATACARDENTRY_DATACARDFILTERDESC = "datacardfilterdesc";

    /* 挂件源 */
    public static final String DATACARDENTRY_DATACARDSRC = "datacardsrc";

    /* 挂件类型 */
    public static final String DATACARDENTRY_DATACARDTYPE = "datacardtype";

    /* 挂件默认展开 */
    public static final String DATACARDENTRY_DATACARDISDEFAULT = "datacardisdefault";

    /* 挂件数量颜色 */
    public static final String DATACARDENTRY_DATACARDNUMCOLOR = "datacardnumcolor";

    /* 挂件图标 */
    public static final String DATACARDENTRY_DATACARDICON = "datacardicon";

    /* 挂件背景色 */
    public static final String DATACARDENTRY_DATACARDBGCOLOR = "datacardbgcolor";

    /* 挂件规则条件注释 */
    public static final String DATACARDENTRY_DATACARDFILTER_TAG = "datacardfilter_tag";

    /* 快捷导航项 */
    public static final String NAVENTRY = "naventry";
    /**
     * First of the naventry fields. Their values use a "nav" prefix so they stay distinct from the
     * header's "name" and the data card keys.
     */
    public static final String NAVENTRY_NAVNAME = "navname";
    /**
     * naventry key whose value is built the same way as DATACARDENTRY_DATACARDBELONGFORM: the
     * entry prefix followed by a form-related name.
     */
    public static final String NAVENTRY_NAVTARGETFORM = "navtargetform";
    /**
     * naventry counterpart of DATACARDENTRY_DATACARDICON, kept apart from it by the prefix.
     */
    public static final String NAVENTRY_NAVICON = "navicon";
    /**
     * One of three "is default" keys in this class, along with the header ISDEFAULT ("isdefault")
     * and DATACARDENTRY_DATACARDISDEFAULT. All three have different values.
     */
    public static final String NAVENTRY_NAVISDEFAULT = "navisdefault";
    /**
     * Listed with the naventry keys, but its value is "tabentry", with no "nav" prefix.
     */
    public static final String NAVENTRY_TABENTRY = "tabentry";

    /* 是否预置 */
    public static final String ISPRESET = "ispreset";

}
