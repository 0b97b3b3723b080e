package kd.mmc.mps.common.consts.orderpool;

/**
* 订单履行路径配置方案模型
*/
public class MpsFulfillpathconfigConst {
	/**
	* 状态
	*/
	public static final String STATUS = "status";
	/**
	* 创建人
	*/
	public static final String CREATOR = "creator";
	/**
	* 创建时间
	*/
	public static final String CREATETIME = "createtime";
	/**
	* 修改人
	*/
	public static final String MODIFIER = "modifier";
	/**
	* 修改时间
	*/
	public static final String MODIFYTIME = "modifytime";
	/**
	* 控制策略
	*/
	public static final String CTRLSTRATEGY = "ctrlstrategy";
	/**
	* 启用
	*/
	public static final String ENABLE = "enable";
	/**
	* 审核时间
	*/
	public static final String AUDITTIME = "audittime";
	/**
	* 禁用用户
	*/
	public static final String DISABLEUSER = "disableuser";
	/**
	* 审核人
	*/
	public static final String AUDITOR = "auditor";
	/**
	* 禁用时间
	*/
	public static final String DISABLETIME = "disabletime";
	/**
	* 产品编码
	*/
	public static final String PRODUCTCODE = "productcode";
	/**
	* 创建组织
	*/
	public static final String CREATEORG = "createorg";
	/**
	* 产品所属系列
	*/
	public static final String PRODUCTFAMILY = "productfamily";
	/**
	* 订单履行路径配置方案
	*/
	public static final String MPS_FULFILLPATHCONFIG = "mps_fulfillpathconfig";
	/**
	* 配置实体
	*/
	public static final String CONFIGENTITY = "configentity";
	/**
	* 供应组织
	*/
	public static final String CONFIGENTITY_SUPPLYORG = "supplyorg";
	/**
	* 优先级
	*/
	public static final String CONFIGENTITY_PRIORITY = "priority";
	/**
	* 供应比例
	*/
	public static final String CONFIGENTITY_SUPPLYRATE = "supplyrate";
	/**
	* 行号
	*/
	public static final String CONFIGENTITY_SEQ = "seq";
}
