package kd.mmc.mps.common.consts;

/**
 * Description: 生产计划常量定义,对应表：【排产计划】mps_schedulplan_s
 * 
 *              <font color="red"><b>注意如果不能明确具体的哪一张表,禁止在这里定义.</p></font>
 */
public class MpsPlanHandlerConsts {

	/*************************** Entity Number *****************************/
	
	/**
	 * 实体编号
	 */
	public final static String ENTITY_NUMBER = "mps_schedulplan_s";
	
	/*************************** 字段定义 *****************************/
	
	/**
	 * 生产组织
	 */
	public final static String PRODUCTORG = "productorg";
	
	/**
	 * 分录
	 */
	public final static String ENTRYENTITY = "entryentity";
	
	/**
	 * id
	 */
	public final static String ID = "id";
	
	/**
	 * 需求组织
	 */
	public final static String DEMANDORG = "demandorg";
	
	/**
	 * 单据编号
	 */
	public final static String BILLNO = "billno";
	
	/**
	 * 物料
	 */
	public final static String MATERIEL = "materiel";
	
	/**
	 * 辅助属性
	 */
	public final static String AUXILIARY = "auxiliary";
	
	/**
	 * 配置号
	 */
	public final static String CONFIGURE = "configure";
	
	/**
	 * 跟踪号
	 */
	public final static String TRACKNUMBER = "tracknumber";

	/**
	 * 排产数量
	 */
	public final static String SCHEDULEQTY = "scheduleqty";

	/**
	 * 基本排产数量
	 */
	public final static String SCHEDULEBASEQTY = "schedulebaseqty";

	/**
	 * 推送数量(系统拉取相关字段)
	 */
	public final static String PUSHQTY = "pushqty";

	/**
	 * 订单数量
	 */
	public final static String ORDERQTY = "orderqty";
	
	/**
	 * 计量单位
	 */
	public final static String UNIT = "unit";
	
	/**
	 * 基本计量单位
	 */
	public final static String BASEUNIT = "baseunit";
	
	/**
	 * 排产产线
	 */
	public final static String SCHEDULELINE = "scheduleline";
	
	/**
	 * 排产日期
	 */
	public final static String SCHEDULEDATE = "scheduledate";
	
	/**
	 * 需求日期
	 */
	public final static String DEMANDDATE = "demanddate";
	
	/**
	 * 班次
	 */
	public final static String SHITFCLASS = "shitfclass";
	
	/**
	 * 开始时间(系统拉取相关字段)
	 */
	public final static String STARTTIME = "starttime";
	
	/**
	 * 结束时间(系统拉取相关字段)
	 */
	public final static String ENDTIME = "endtime";
	
	/**
	 * 业务类型
	 */
	public final static String BIZTYPE = "biztype";
	
	/**
	 * 锁定
	 */
	public final static String LOCK = "lock";
	
	/**
	 * 排产序号
	 */
	public final static String SCHEDULESEQ = "scheduleseq";
	
	/**
	 * 消息
	 */
	public final static String MSG = "msg";
	
	/**
	 * 备注
	 */
	public final static String REMARK = "remark";
	
	/**
	 *生产计划计算单号
	 */
	public final static String CALCNO = "calcno";
	
	/**
	 *目标业务单号
	 */
	public final static String TARGETBILLNO = "targetbillno";
	
	/**
	 *数据来源
	 */
	public final static String DATASOURCE = "datasource";
	
	/**
	 * 来源单据编号
	 */
	public final static String SOURCEORDERBILLNO = "sourceorderbillno";
	
	/**
	 * 来源单据序号
	 */
	public final static String SOURCEORDERSEQ = "sourceorderseq";
	
	/**
	 * 来源单据ID
	 */
	public final static String SOURCEORDERID = "sourceorderid";
	
	/** 来源单据类型*/
	public final static String SOURCEBILLTYPE = "sourcebilltype";
	
	/** 来源单据编号*/
	public final static String SOURCEBILLNO = "sourcebillno";
	
	/** 来源单据ID*/
	public final static String SOURCEBILLID = "sourcebillid";
	
	/** 来源单据序号*/
	public final static String SOURCESEQ = "sourceseq";
	
	/** 来源单据分录ID*/
	public final static String SOURCEBILLENTRYID = "sourcebillentryid";
	
	/** 锁定人*/
	public final static String LOCKER = "locker";
	
	/** 锁定时间*/
	public final static String LOCKTIME = "locktime";
	
	/** 基础表ID*/
	public final static String DATAID = "dataid";
	
	/** 是否修改*/
	public final static String ISMODIFY = "ismodify";
}
