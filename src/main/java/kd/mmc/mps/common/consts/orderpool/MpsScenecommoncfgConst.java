package kd.mmc.mps.common.consts.orderpool;

/**
 * 场景公用配置表
 */
public class MpsScenecommoncfgConst {

    /**
     * 单据标识
     */
    public static final String DT = "mps_scenecommoncfg";

    /**
     * 单据归属功能
     */
    public static final String BELONGFORM = "belongform";

    /**
     * 修改时间
     */
    public static final String MODIFYTIME = "modifytime";

    /**
     * 最后修改人
     */
    public static final String MODIFIER = "modifier";

    /**
     * 过滤配置_业务字段Key
     */
    public static final String FILTERENTRY_FILTERBIZFIELDKEY = "filterbizfieldkey";

    /**
     * 工具栏项配置
     */
    public static final String TOOLBARENTRY = "toolbarentry";

    /**
     * 工具栏配置_功能项key
     */
    public static final String TOOLBARENTRY_BARITEMKEY = "baritemkey";

    /**
     * 工具栏配置_工具栏项配置值
     */
    public static final String TOOLBARENTRY_TOOLBAROPENTRY = "toolbaropentry";

    /**
     * 场景公用配置表
     */
    public static final String MPS_SCENECOMMONCFG = "mps_scenecommoncfg";

    /**
     * 视图
     */
    public static final String BILLLISTFORM = "billlistform";

    /**
     * 编码
     */
    public static final String NUMBER = "number";

    /**
     * masterId
     */
    public static final String MASTERID = "masterid";

    /**
     * 过滤条件_控件key
     */
    public static final String FILTERENTRY_FILTERCTRLKEY = "filterctrlkey";

    /**
     * 菜单配置_菜单项配置值
     */
    public static final String MENUENTRY_MENUOPENTRY = "menuopentry";

    /**
     * 菜单配置_菜单项名称
     */
    public static final String MENUENTRY_MENUITEMNAME = "menuitemname";

    /**
     * 多语言
     */
    public static final String MULTILANGUAGETEXT = "multilanguagetext";

    /**
     * 预置
     */
    public static final String ISPRESET = "ispreset";

    /**
     * 启用
     */
    public static final String ENABLE = "enable";

    /**
     * id
     */
    public static final String ID = "id";

    /**
     * 菜单配置_序号
     */
    public static final String MENUENTRY_SEQ = "seq";

    /**
     * 工具栏配置_是否选中列表标识
     */
    public static final String TOOLBARENTRY_BARITEMCHECKISSELECT = "baritemcheckisselect";

    /**
     * 菜单配置_菜单项key
     */
    public static final String MENUENTRY_MENUITEMKEY = "menuitemkey";

    /**
     * 创建人
     */
    public static final String CREATOR = "creator";

    /**
     * 创建时间
     */
    public static final String CREATETIME = "createtime";

    /**
     * 菜单配置
     */
    public static final String MENUENTRY = "menuentry";

    /**
     * 业务组织字段
     */
    public static final String BIZORGKEY = "bizorgkey";

    /**
     * 名称
     */
    public static final String NAME = "name";

    /**
     * 业务日期字段
     */
    public static final String BIZDATEKEY = "bizdatekey";

    /**
     * 过滤配置
     */
    public static final String FILTERENTRY = "filterentry";

    /**
     * 状态
     */
    public static final String STATUS = "status";
    
}
