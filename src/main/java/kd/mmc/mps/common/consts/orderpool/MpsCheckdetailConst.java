package kd.mmc.mps.common.consts.orderpool;

/**
* 订单校验明细
*/
public class MpsCheckdetailConst {
	/**
	* 组织
	*/
	public static final String ORG = "org";
	/**
	* 名称
	*/
	public static final String NAME = "name";
	/**
	* 编号
	*/
	public static final String NUMBER = "number";
	/**
	* 状态
	*/
	public static final String STATUS = "status";
	/**
	* 使用组织
	*/
	public static final String USEORG = "useorg";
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
	* 控制策略
	*/
	public static final String CTRLSTRATEGY = "ctrlstrategy";
	/**
	* 数据源
	*/
	public static final String SOURCEDATA = "sourcedata";
	/**
	* 多语言文本
	*/
	public static final String MULTILANGUAGETEXT = "multilanguagetext";
	/**
	* 位序号
	*/
	public static final String BITINDEX = "bitindex";
	/**
	* 源索引
	*/
	public static final String SRCINDEX = "srcindex";
	/**
	* 源创建组织
	*/
	public static final String SRCCREATEORG = "srccreateorg";
	/**
	* 创建组织
	*/
	public static final String CREATEORG = "createorg";
	/**
	* 启用
	*/
	public static final String ENABLE = "enable";
	/**
	* 行序号
	*/
	public static final String ENTRY_CHECKDETAIL_SEQ = "seq";
	/**
	* 需求组织
	*/
	public static final String ENTRY_CHECKDETAIL_REQORG = "reqorg";
	/**
	* 批号
	*/
	public static final String ENTRY_CHECKDETAIL_LOT = "lot";
	/**
	* 校验类型
	*/
	public static final String ENTRY_CHECKDETAIL_CHECKTYPE = "checktype";
	/**
	* 校验项
	*/
	public static final String ENTRY_CHECKDETAIL_CHECKITEM = "checkitem";
	/**
	* 校验结果
	*/
	public static final String ENTRY_CHECKDETAIL_CHECKRESULT = "checkresult";
	/**
	* 订单行号
	*/
	public static final String ENTRY_CHECKDETAIL_ORDERSEQ = "orderseq";
	/**
	* 订单号
	*/
	public static final String ENTRY_CHECKDETAIL_ORDERNO = "orderno";
	/**
	* 订单类型
	*/
	public static final String ENTRY_CHECKDETAIL_ORDERTYPE = "ordertype";
	/**
	* 供应组织
	*/
	public static final String ENTRY_CHECKDETAIL_SUPPLYORG = "supplyorg";
	/**
	* 源编码
	*/
	public static final String SRCNO = "srcno";
	/**
	* 源编号
	*/
	public static final String SRCID = "srcid";
	/**
	* 类型
	*/
	public static final String TYPE = "type";
	/**
	* 主标识
	*/
	public static final String MASTERID = "masterid";
	/**
	* 订单校验明细
	*/
	public static final String MPS_CHECKDETAIL = "mps_checkdetail";
	/**
	* FieldID=[entry_checkdetail.id]的单据体属性Key值
	*/
	public static final String ENTRY_CHECKDETAIL = "entry_checkdetail";
	/**
	* FieldID=[entry_checkdetail.id]
	*/
	public static final String ENTRY_CHECKDETAIL_ENTRY_CHECKDETAIL_ID = ENTRY_CHECKDETAIL + '.'+ ID;
}
