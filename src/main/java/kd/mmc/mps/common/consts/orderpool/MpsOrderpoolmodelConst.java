package kd.mmc.mps.common.consts.orderpool;

/**
* 订单计划池模型
*/
public class MpsOrderpoolmodelConst {
	/**
	* 单据状态：已取消
	*/
	public static final String BILLSTATUS_CANCELED = "E";
	/**
	* 审核人
	*/
	public static final String AUDITOR = "auditor";
	/**
	* id
	*/
	public static final String ID = "id";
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
	* 订单计划池
	*/
	public static final String MPS_ORDERPOOLMODEL = "mps_orderpoolmodel";
	/**
	* 订单校验结果
	*/
	public static final String ORDERCHECKRESULT = "ordercheckresult";
	/**
	* 变更状态
	*/
	public static final String CHANGESTATUS = "changestatus";
	/**
	* 产品资源校验结果
	*/
	public static final String PRODUCTRESOURCECHECK = "productresourcecheck";
	/**
	* 订单资源校验结果
	*/
	public static final String ORDERRESOURCECHECK = "orderresourcecheck";
	/**
	* 供应组织
	*/
	public static final String SUPPLYORG = "supplyorg";
	/**
	* 订单异常信息
	*/
	public static final String ORDERABNORMALINFO = "orderabnormalinfo";
	/**
	* 产品异常信息
	*/
	public static final String PRODUCTABNORMALINFO = "productabnormalinfo";
	/**
	* 订单号
	*/
	public static final String ORDERNO = "orderno";
	/**
	* 暂停类型
	*/
	public static final String HOLDTYPE = "holdtype";
	/**
	* 单据状态
	*/
	public static final String BILLSTATUS = "billstatus";
	/**
	* 订单行号
	*/
	public static final String ORDERSEQ = "orderseq";
	/**
	* 物料
	*/
	public static final String MATERIAL = "material";
	/**
	* 物料名称
	*/
	public static final String MATERIALNAME = "materialname";
	/**
	* 物料版本
	*/
	public static final String MATERIALVERSION = "materialversion";
	/**
	* 辅助属性
	*/
	public static final String AUXILIARYATTRIBUTE = "auxiliaryattribute";
	/**
	* 计量单位
	*/
	public static final String UNIT = "unit";
	/**
	* 订单类型
	*/
	public static final String ORDERTYPE = "ordertype";
	/**
	* 订单关闭状态
	*/
	public static final String ORDERCLOSESTATUS = "orderclosestatus";
	/**
	* 需求组织
	*/
	public static final String REQORG = "reqorg";
	/**
	* 组织
	*/
	public static final String ORG = "org";
	/**
	* 客户
	*/
	public static final String CUSTOMER = "customer";
	/**
	* 优先级
	*/
	public static final String PRIORITY = "priority";
	/**
	* 订单创建日期
	*/
	public static final String ORDERCREATEDATE = "ordercreatedate";
	/**
	* 订单数量
	*/
	public static final String ORDERQTY = "orderqty";
	/**
	* 承诺数量
	*/
	public static final String ORDERPROMISEQTY = "orderpromiseqty";
	/**
	* 实际交付日期
	*/
	public static final String ACTSHIPDATE = "actshipdate";
	/**
	* 预计交付日期
	*/
	public static final String EXPECTSHIPDATE = "expectshipdate";
	/**
	* 要求交付日期
	*/
	public static final String REQSHIPDATE = "reqshipdate";
	/**
	* 订单分派日期
	*/
	public static final String ORDERALLOCATEDATE = "orderallocatedate";
	/**
	* 审核日期
	*/
	public static final String AUDITDATE = "auditdate";
	/**
	* 实际提交时间
	*/
	public static final String ACTSBMTDATE = "actsbmtdate";
	/**
	* 要求提交时间
	*/
	public static final String REQSBMTDATE = "reqsbmtdate";
	/**
	* 客户预计提交时间
	*/
	public static final String EXPECTSBMTDATE = "expectsbmtdate";
	/**
	* 预排日期
	*/
	public static final String PRESCHEDULDATE = "prescheduldate";
	/**
	* 承诺日期
	*/
	public static final String ORDERPROMISEDATE = "orderpromisedate";
	/**
	* 实际开工日期
	*/
	public static final String ACTUALSTARTDATE = "actualstartdate";
	/**
	* 订单结案日期
	*/
	public static final String ORDERCLOSEDATE = "orderclosedate";
	/**
	* 数据来源
	*/
	public static final String DATASRC = "datasrc";
	/**
	* 追踪号
	*/
	public static final String TRACKNUMBER = "tracknumber";
	/**
	* 批号
	*/
	public static final String LOT = "lot";
	/**
	* 订单备注
	*/
	public static final String REMARKS = "remarks";
	/**
	* 交货提前天数
	*/
	public static final String DELIVERADVDAYS = "deliveradvdays";
	/**
	* 交货延期天数
	*/
	public static final String DELIVERDELAYDAYS = "deliverdelaydays";
	/**
	* 订单状态
	*/
	public static final String ORDERSTATUS = "orderstatus";
	/**
	* 订单状态
	*/
	public static final String ORDERSTATUS1 = "orderstatus1";
	/**
	* 订单出库数量
	*/
	public static final String ORDEROUTQTY = "orderoutqty";
	/**
	* 订单开始数量
	*/
	public static final String ORDERSTARTQTY = "orderstartqty";
	/**
	* 订单结束数量
	*/
	public static final String ORDERENDQTY = "orderendqty";
	/**
	* 是否已终止
	*/
	public static final String ORDERTERMINATESTATUS = "orderterminatestatus";
	/**
	* 预留明细
	*/
	public static final String RESERVEDETAIL = "reservedetail";
	/**
	* 计划工作中心
	*/
	public static final String PLANWORKCENTER = "planworkcenter";
	/**
	* 计划开始时间（开工）
	*/
	public static final String PLANSTARTDATE = "planstartdate";
	/**
	* 计划完工时间
	*/
	public static final String PLANFINISHDATE = "planfinishdate";
	/**
	* 库存预留数量
	*/
	public static final String INVRESERVEQTY = "invreserveqty";
	/**
	* 交付组织
	*/
	public static final String DELIVERORG = "deliverorg";
	/**
	* 定制属性
	*/
	public static final String CONFIGPROPERTIES = "configproperties";
	/**
	* BOM编码
	*/
	public static final String BOMCODE = "bomcode";
	/**
	* 产品类型
	*/
	public static final String PRODUCTTYPE = "producttype";
	/**
	* 配置号
	*/
	public static final String CONFIGUREDCODE = "configuredcode";
	/**
	* WBS
	*/
	public static final String WBSCODE = "wbscode";
	/**
	* BOM版本
	*/
	public static final String BOMVERSION = "bomversion";
	/**
	* 预留信息
	*/
	public static final String RESERVEINFO = "reserveinfo";
	/**
	* 预留信息
	*/
	public static final String RESERVEINFO_TAG = "reserveinfo_tag";
	/**
	* 父项产品
	*/
	public static final String PARENTPRODUCT = "parentproduct";
	/**
	* 暂停原因
	*/
	public static final String HOLDREASON = "holdreason";
	/**
	* 需求类型
	*/
	public static final String REQTYPE = "reqtype";
	/**
	* 成套标志
	*/
	public static final String KITDELIVERYTYPE = "kitdeliverytype";
	/**
	* 销售员
	*/
	public static final String SALESMAN = "salesman";
	/**
	* 交货提前期
	*/
	public static final String DELIVERLEADTIME = "deliverleadtime";
	/**
	* 来源单据实体
	*/
	public static final String SRCBILLENTITY = "srcbillentity";
	/**
	* 来源单据主键
	*/
	public static final String SRCBILLID = "srcbillid";
	/**
	* 来源单据分录主键
	*/
	public static final String SRCBILLENTRYID = "srcbillentryid";
	/**
	* 库存分配
	*/
	public static final String INVALLOCATE = "invallocate";
	/**
	* 产品校验结果
	*/
	public static final String PRODUCTCHECKRESULT = "productcheckresult";
	/**
	* 产品校验明细
	*/
	public static final String PRODUCTCHECKDETAIL = "productcheckdetail";
	/**
	* 订单校验明细
	*/
	public static final String ORDERCHECKDETAIL = "ordercheckdetail";
	/**
	* 后台标识字段
	*/
	public static final String ORDERCHECKDETAILID = "ordercheckdetailid";
	/**
	* 后台标识字段
	*/
	public static final String PRODUCTCHECKDETAILID = "productcheckdetailid";
	/**
	* 物料可用日期
	*/
	public static final String MATERIALREADYDATE = "materialreadydate";
	/**
	* 订单池承诺
	*/
	public static final String MPS_ORDERPOOLPROMISE = "mps_orderpoolpromise";
	/**
	* 业务日期
	*/
	public static final String BIZDATE = "bizdate";
	/**
	* 收货地址
	*/
	public static final String RCVADDR = "rcvaddr";
	/**
	* 场景订单计划池
	*/
	public static final String MPS_SCENEORDERPOOLMODEL = "mps_sceneorderpoolmodel";
	/**
	* 项目编码
	*/
	public static final String PROJECTCODE = "projectcode";
	/**
	* 承诺分析状态
	*/
	public static final String PROMISEANALYSISSTATUS = "promiseanalysisstatus";
	/**
	* 承诺单据ID
	*/
	public static final String PROMISEBILLID = "promisebillid";
	/**
	* 订单承诺分析
	*/
	public static final String MPS_ORDERPROMISEANALYSIS = "mps_orderpromiseanalysis";
	/**
	* 单据编号
	*/
	public static final String BILLNO = "billno";
}
