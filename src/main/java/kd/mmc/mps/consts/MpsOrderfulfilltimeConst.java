/*
 * Holds string keys for the order fulfilment time object: the header's entity name and field keys,
 * then two entry tables, each with its own entity key followed by the keys of its columns. Other
 * code passes these literals wherever an entity or field identifier is expected, so changing a
 * value changes which field that code reads or writes. There is no state and no call order; every
 * member is a compile-time constant that Java inlines into callers, so a changed value reaches
 * them only after they are recompiled.
 */
package kd.mmc.mps.consts;

/**
 * 订单履约时间-常量
 */
public class MpsOrderfulfilltimeConst {

    /**
     * The prefix matches the second entry table, but the trailing comment marks this as the
     * header's key and its value is the plain "id".
     */
    public static final String MPS_ONTIMESET_ID = "id";// 主表

    public static final String MPS_ORDERFULFILLTIME = "mps_orderfulfilltime";// 订单履约

    public static final String NUMBER = "number";

    public static final String NAME = "name";

    public static final String MULTILANGUAGETEXT = "multilanguagetext";

    public static final String STATUS = "status";

    public static final String CREATOR = "creator";

    public static final String MODIFIER = "modifier";

    public static final String ENABLE = "enable";

    public static final String CREATETIME = "createtime";

    public static final String MODIFYTIME = "modifytime";

    public static final String MASTERID = "masterid";

    public static final String CREATEORG = "createorg";

    public static final String BIZOBJECT = "bizobject";

    public static final String ISSYSPRESET = "issyspreset";

    public static final String DESCRIPTION = "description";

    public static final String DISABLEUSER = "disableuser";

    public static final String DISABLETIME = "disabletime";

    // 子表1
    public static final String MPS_FULFILLTIMESET = "mps_fulfilltimeset";// 子表 订单履约时长设置

    /**
     * Sits among the first entry table's keys even though its prefix matches the second table; the
     * value itself is only the generic "seq".
     */
    public static final String MPS_ONTIMESET_SEQ = "seq";

    public static final String MPS_FULFILLTIMESET_STDDURATION = "stdduration";

    public static final String MPS_FULFILLTIMESET_DURATIONUNIT = "durationunit";

    public static final String MPS_FULFILLTIMESET_PRODUCTDIM = "productdim";// 产品维度

    public static final String MPS_FULFILLTIMESET_FULFILLTARGETRATE = "fulfilltargetrate";

    public static final String MPS_FULFILLTIMESET_FULFILLDESC = "fulfilldesc";

    public static final String MPS_FULFILLTIMESET_PRODUCTSCOPE = "productscope";

    public static final String MPS_FULFILLTIMESET_FULFILLLINK = "fulfilllink";

    public static final String MPS_FULFILLTIMESET_STARTNODE = "startnode";

    public static final String MPS_FULFILLTIMESET_ENDNODE = "endnode";

    // 子表2
    public static final String MPS_ONTIMESET = "mps_ontimeset";// 子表 ontime设置

    public static final String MPS_ONTIMESET_STATTYPE = "stattype";// 统计方式

    public static final String MPS_ONTIMESET_ALLOWDEVDAYS = "allowdevdays";// 容许偏差天数

    public static final String MPS_ONTIMESET_STATPERIOD = "statperiod";// 统计周期

    public static final String MPS_ONTIMESET_EXCLHANGORDER = "exclhangorder";// 排除挂起订单

    public static final String MPS_ONTIMESET_ONTIMETARGETRATE = "ontimetargetrate";// ontime目标值

    public static final String MPS_ONTIMESET_ONTIMEDESC = "ontimedesc";// 业务描述

    /**
     * The actual node and the field chosen on it are separate keys, so code reading this entry has
     * to fetch both values to know which date is meant.
     */
    public static final String MPS_ONTIMESET_ACTUALNODE = "actualnode";

    public static final String MPS_ONTIMESET_ACTUALNODEFIELD = "actualnodefield";

    /**
     * Paired with the base-field key below in the same way as the actual node pair above; each
     * half is read by its own key.
     */
    public static final String MPS_ONTIMESET_ONETIMEBASE = "onetimebase";

    public static final String MPS_ONTIMESET_ONETIMEBASEFIELD = "onetimebasefield";

}
