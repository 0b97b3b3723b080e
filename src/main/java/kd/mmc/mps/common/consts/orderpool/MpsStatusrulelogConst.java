package kd.mmc.mps.common.consts.orderpool;

/**
 * 状态规则执行记录常量类
*/
public class MpsStatusrulelogConst {

    /**
     * Entry分录实体_id
     */
    public static final String ENTRYENTITY_ENTRYENTITYID = "entryentity.id";

    /**
     * 创建人
     */
    public static final String CREATOR = "creator";

    /**
     * Entry分录实体_错误信息注释
     */
    public static final String ENTRYENTITY_ERRORS_TAG = "errors_tag";

    /**
     * Entry分录实体_报错日志
     */
    public static final String ENTRYENTITY_ERRORS = "errors";

    /**
     * 创建时间
     */
    public static final String CREATETIME = "createtime";

    /**
     * 单据状态
     */
    public static final String BILLSTATUS = "billstatus";

    /**
     * Entry分录实体_匹配条件注释
     */
    public static final String ENTRYENTITY_MATCHCONDITION_TAG = "matchcondition_tag";

    /**
     * Entry分录实体_执行状态
     */
    public static final String ENTRYENTITY_EXCUTESTATUS = "excutestatus";

    /**
     * Entry分录实体_执行日志
     */
    public static final String ENTRYENTITY_WRITEDETAIL = "writedetail";

    /**
     * 状态规则执行记录表
     */
    public static final String MPS_STATUSRULELOG = "mps_statusrulelog";

    /**
     * Entry分录实体_目标ID注释
     */
    public static final String ENTRYENTITY_TARID_TAG = "tarid_tag";

    /**
     * Entry分录实体_目标ID
     */
    public static final String ENTRYENTITY_TARID = "tarid";

    /**
     * Entry分录实体_执行时间
     */
    public static final String ENTRYENTITY_EXCUTETIME = "excutetime";

    /**
     * Entry分录实体_修改人
     */
    public static final String ENTRYENTITY_MODIFIERFIELD = "modifierfield";

    /**
     * Entry分录实体_修改日期
     */
    public static final String ENTRYENTITY_MODIFYDATEFIELD = "modifydatefield";

    /**
     * Entry分录实体_执行日志注释
     */
    public static final String ENTRYENTITY_WRITEDETAIL_TAG = "writedetail_tag";

    /**
     * Entry分录实体
     */
    public static final String ENTRYENTITY = "entryentity";

    /**
     * Entry分录实体_匹配条件说明
     */
    public static final String ENTRYENTITY_MATCHCONDITION = "matchcondition";

    /**
     * 操作单据srcid
     */
    public static final String ENTRYENTITY_SRCID = "srcid";

    /**
     * 触发的状态规则
     */
    public static final String STATUSRULE = "statusrule";

    /**
     * id
     */
    public static final String ID = "id";

    /**
     * 单据编号
     */
    public static final String BILLNO = "billno";

    /**
     * Entry分录实体_序号
     */
    public static final String ENTRYENTITY_SEQ = "seq";

}
