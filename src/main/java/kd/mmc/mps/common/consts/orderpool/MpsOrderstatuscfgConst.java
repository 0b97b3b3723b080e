/*
 * Holds the string keys for the "mps_orderstatuscfg" entity: header fields plus the fields of its
 * "entryentity" rows. Most ENTRYENTITY_ constants hold bare field names such as "statusseq".
 * ENTRYENTITY_ENTRYENTITYID is the exception: it holds the dotted "entryentity.id", which names
 * the row id through its entry. The class has constants only, with no methods or state.
 */
package kd.mmc.mps.common.consts.orderpool;

/**
 * 订单状态配置表
 */
public class MpsOrderstatuscfgConst {

    /**
     * 实体标识
     */
    public static final String MPS_ORDERSTATUSCFG = "mps_orderstatuscfg";

    /**
     * Entry分录实体_id
     */
    public static final String ENTRYENTITY_ENTRYENTITYID = "entryentity.id";

    /**
     * 创建人
     */
    public static final String CREATOR = "creator";

    /**
     * 创建时间
     */
    public static final String CREATETIME = "createtime";

    /**
     * 创建组织
     */
    public static final String CREATEORG = "createorg";

    /**
     * 状态替换组合_状态
     */
    public static final String ENTRYENTITY_ORDERSTATUS = "orderstatus";

    /**
     * 状态替换组合_基准日期
     */
    public static final String ENTRYENTITY_DATEFIELD = "datefield";

    /**
     * 修改人
     */
    public static final String MODIFIER = "modifier";

    /**
     * 目标实体
     */
    public static final String DESENTITY = "desentity";

    /**
     * Entry分录实体_状态标识
     */
    public static final String ENTRYENTITY_STATUSMARK = "statusmark";

    /**
     * Entry分录实体_来源实体
     */
    public static final String ENTRYENTITY_SRCENTITY = "srcentity";

    /**
     * Entry分录实体_状态规则ID
     */
    public static final String ENTRYENTITY_STATUSRULEID = "statusruleid";

    /**
     * 编码
     */
    public static final String NUMBER = "number";

    /**
     * Entry分录实体
     */
    public static final String ENTRYENTITY = "entryentity";

    /**
     * 启用标识
     */
    public static final String ENABLE = "enable";

    /**
     * Entry分录实体_状态序号
     */
    public static final String ENTRYENTITY_STATUSSEQ = "statusseq";

    /**
     * Entry分录实体_状态字段
     */
    public static final String ENTRYENTITY_STATUSFIELD = "statusfield";

    /**
     * 名称
     */
    public static final String NAME = "name";

    /**
     * Entry分录实体_状态规则
     */
    public static final String ENTRYENTITY_STATUSRULE = "statusrule";

    /**
     * 主键
     */
    public static final String ID = "id";

    /**
     * Entry分录实体_日期标识
     */
    public static final String ENTRYENTITY_DATEMARK = "datemark";

    /**
     * Entry分录实体_序号
     */
    public static final String ENTRYENTITY_SEQ = "seq";

    /**
     * Entry分录实体_履约视图配置
     */
    public static final String ENTRYENTITY_FULFILLVIEWCTRL = "fulfillviewctrl";

    /**
     * 履约视图设置说明
     */
    public static final String ENTRYENTITY_FULFILLVIEWDESC = "fulfillviewdesc";

    /**
     * Header-level key, separate from ENTRYENTITY_ORDERSTATUS ("orderstatus") on the entry rows.
     * The two are different keys and should not be used in place of each other.
     */
    public static final String STATUS = "status";

    /**
     * 订单承诺视图配置
     */
    public static final String ENTRYENTITY_ORDERPROMISEVIEWCTRL = "orderpromiseviewctrl";

    /**
     * 订单进度视图配置
     */
    public static final String ENTRYENTITY_ORDERPROCESSVIEWCTRL = "orderprocessviewctrl";


    /**
     * Entry-row key, although its value has no "entryentity" prefix, like the other ENTRYENTITY_
     * constants except ENTRYENTITY_ENTRYENTITYID.
     */
    public static final String ENTRYENTITY_STATUSCONDITION = "statuscondition";

    /**
     * Text key paired with "statuscondition" above. It follows the same text/_tag naming as
     * SRCFILTERTXT and SRCFILTERTXT_TAG in MpsStatusruleConst.
     */
    public static final String ENTRYENTITY_STATUSCONDITIONTXT = "statusconditiontxt";

    /**
     * Built from the previous key plus "_tag". In MpsStatusruleConst and MpsStatusrulelogConst,
     * keys with this suffix are commented as the annotation (注释) of their base field.
     */
    public static final String ENTRYENTITY_STATUSCONDITIONTXT_TAG = "statusconditiontxt_tag";


}
