package kd.mmc.mps.common.consts.orderpool;

/**
 * 状态规则设置表常量类
*/
public class MpsStatusruleConst {

    /**
     * 修改假规则
     */
    public static final String UPDATEENTRY_UFALSERULE = "ufalserule";

    /**
     * 修改人
     */
    public static final String MODIFIER = "modifier";

    /**
     * 操作应用
     */
    public static final String OPERATIONVIEW = "operationview";

    /**
     * 来源字段名称
     */
    public static final String MATCHENTRY_MSOURCEFIELDNAME = "msourcefieldname";

    /**
     * 目标过滤
     */
    public static final String DESFILTER = "desfilter";

    /**
     * 转换类型
     */
    public static final String WRITEENTRY_WCONVERTTYPE = "wconverttype";

    /**
     * 修改前置条件Json注释
     */
    public static final String UPDATEENTRY_UPREJSON_TAG = "uprejson_tag";

    /**
     * 编码
     */
    public static final String NUMBER = "number";

    /**
     * 写事件
     */
    public static final String WRITEENTRY = "writeentry";

    /**
     * 来源字段名称
     */
    public static final String WRITEENTRY_WSOURCEFIELDNAME = "wsourcefieldname";

    /**
     * 来源过滤条件
     */
    public static final String SRCFILTERTXT = "srcfiltertxt";

    /**
     * id
     */
    public static final String ID = "id";

    /**
     * 修改前置条件Json
     */
    public static final String UPDATEENTRY_UPREJSON = "uprejson";

    /**
     * 计算表达式注释
     */
    public static final String MATCHENTRY_MCALCULATEEXC_TAG = "mcalculateexc_tag";

    /**
     * 状态规则设置
     */
    public static final String MPS_STATUSRULE = "mps_statusrule";

    /**
     * 目标字段标识
     */
    public static final String MATCHENTRY_MDESTFIELDFLAG = "mdestfieldflag";

    /**
     * 规则类型
     */
    public static final String RULETYPE = "ruletype";

    /**
     * 修改真规则JSON条件注释
     */
    public static final String UPDATEENTRY_UTRUERULEJSON_TAG = "utruerulejson_tag";

    /**
     * 来源过滤条件注释
     */
    public static final String SRCFILTERTXT_TAG = "srcfiltertxt_tag";

    /**
     * 来源字段标识
     */
    public static final String MATCHENTRY_MSOURCEFIELDFLAG = "msourcefieldflag";

    /**
     * 匹配设置
     */
    public static final String MATCHENTRY = "matchentry";

    /**
     * 目标过滤条件
     */
    public static final String DESFILTERTXT = "desfiltertxt";

    /**
     * 修改真规则JSON条件
     */
    public static final String UPDATEENTRY_UTRUERULEJSON = "utruerulejson";

    /**
     * 来源字段标识
     */
    public static final String WRITEENTRY_WSOURCEFIELDFLAG = "wsourcefieldflag";

    /**
     * 名称
     */
    public static final String NAME = "name";

    /**
     * 计算表达式
     */
    public static final String WRITEENTRY_WCALCULATEEXC = "wcalculateexc";

    /**
     * 切换时机
     */
    public static final String SWITCHTIMING = "switchtiming";

    /**
     * 写事件主键
     */
    public static final String WRITEENTRY_WRITEENTRY_ID = "writeentry.id";

    /**
     * 修改真规则
     */
    public static final String UPDATEENTRY_UTRUERULE = "utruerule";

    /**
     * 状态
     */
    public static final String STATUS = "status";

    /**
     * 目标字段标识
     */
    public static final String WRITEENTRY_WDESTFIELDFLAG = "wdestfieldflag";

    /**
     * 计算表达式说明
     */
    public static final String MATCHENTRY_MCALCULATETEXT = "mcalculatetext";

    /**
     * 来源实体标识
     */
    public static final String WRITEENTRY_WSOURCEENTITYFLAG = "wsourceentityflag";

    /**
     * 来源过滤
     */
    public static final String SRCFILTER = "srcfilter";

    /**
     * 目标实体标识
     */
    public static final String MATCHENTRY_MDESTENTITYFLAG = "mdestentityflag";

    /**
     * 目标实体标识
     */
    public static final String WRITEENTRY_WDESTENTITYFLAG = "wdestentityflag";

    /**
     * 来源实体标识
     */
    public static final String MATCHENTRY_MSOURCEENTITYFLAG = "msourceentityflag";

    /**
     * 计算说明
     */
    public static final String WRITEENTRY_WCALCULATETEXT = "wcalculatetext";

    /**
     * 修改假规则JSON条件
     */
    public static final String UPDATEENTRY_UFALSERULEJSON = "ufalserulejson";

    /**
     * 修改分录主键
     */
    public static final String UPDATEENTRY_UPDATEENTRY_ID = "updateentry.id";

    /**
     * 修改前验证
     */
    public static final String UPDATEENTRY_UPRECONDITION = "uprecondition";

    /**
     * 目标字段名称
     */
    public static final String WRITEENTRY_WDESTFIELDNAME = "wdestfieldname";

    /**
     * 序号
     */
    public static final String UPDATEENTRY_SEQ = "seq";

    /**
     * 创建人
     */
    public static final String CREATOR = "creator";

    /**
     * 修改假规则JSON条件注释
     */
    public static final String UPDATEENTRY_UFALSERULEJSON_TAG = "ufalserulejson_tag";

    /**
     * 目标实体
     */
    public static final String DESENTITY = "desentity";

    /**
     * 操作编码
     */
    public static final String OPERNUMBER = "opernumber";

    /**
     * 修改分录
     */
    public static final String UPDATEENTRY = "updateentry";

    /**
     * 来源实体
     */
    public static final String SRCENTITY = "srcentity";

    /**
     * 计算表达式
     */
    public static final String MATCHENTRY_MCALCULATEEXC = "mcalculateexc";

    /**
     * 计算表达式注释
     */
    public static final String WRITEENTRY_WCALCULATEEXC_TAG = "wcalculateexc_tag";

    /**
     * 目标过滤条件注释
     */
    public static final String DESFILTERTXT_TAG = "desfiltertxt_tag";

    /**
     * 插件
     */
    public static final String PLUGIN = "plugin";

    /**
     * 转换类型
     */
    public static final String MATCHENTRY_MCONVERTTYPE = "mconverttype";

    /**
     * 合并方式
     */
    public static final String WRITEENTRY_WMERGETYPE = "wmergetype";

    /**
     * 目标字段名称
     */
    public static final String MATCHENTRY_MDESTFIELDNAME = "mdestfieldname";

    /**
     * 操作
     */
    public static final String OPERATION = "operation";

    /**
     * 匹配设置主键
     */
    public static final String MATCHENTRY_MATCHENTRY_ID = "matchentry.id";

    /**
     * 转换类型
     */
    public static final String CONVERTTYPE = "converttype";
}
