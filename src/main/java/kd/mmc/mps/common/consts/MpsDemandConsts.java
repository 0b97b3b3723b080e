package kd.mmc.mps.common.consts;

/**
 * Description: 需求单常量定义,对应表：【排产需求】mps_demandbill_model_inh
 * 
 *              <font color="red"><b>注意如果不能明确具体的哪一张表,禁止在这里定义.</p></font>
 */
public class MpsDemandConsts {

	/*************************** Entity Number *****************************/
	
	/**
	 * 实体编号
	 */
	public final static String ENTITY_NUMBER = "mps_demandbill_model_inh";

	/*************************** 字段定义 *****************************/
	
	/** 生产组织*/
	public final static String PRODUCTORG="productorg";
	
	/** 需求组织*/
	public final static String DEMANDORG = "demandorg";
	
	/** 源单类型*/
	public final static String SOURCEBILLTYPE = "sourcebilltype";
	
	/** 源单号码*/
	public final static String SOURCEBILLNO = "sourcebillno";
	
	/** 源单ID*/
	public final static String SOURCEBILLID = "sourcebillid";
	
	/** 源单序号*/
	public final static String SOURCESEQ = "sourceseq";
	
	/** 源单分录ID*/
	public final static String SOURCEBILLENTRYID = "sourcebillentryid";
	
	/** 物料*/
	public final static String MATERIEL = "materiel";
	
	/** 辅助属性*/
	public final static String AUXILIARY = "auxiliary";
	
	/** 配置号*/
	public final static String CONFIGURE = "configure";
	
	/** 跟踪号*/
	public final static String TRACKNUMBER = "tracknumber";
	
	/** 订单数量*/
	public final static String ORDERQTY = "orderqty";
	
	/** 计量单位*/
	public final static String SOURCEUNIT = "sourceunit";
	
	/** 需求日期*/
	public final static String DEMANDDATE = "demanddate";
	
	/** 描述*/
	public final static String DESCRIBE = "describe";
	
	/** 源实体标识*/
	public final static String SOURCEENTITY = "sourceentity";
	
	/** 已供应数量*/
	public final static String SUPPLYDATA = "supplydata";
	
	/** 待供应数量*/
	public final static String NOSUPPLYDATA = "nosupplydata";
}
