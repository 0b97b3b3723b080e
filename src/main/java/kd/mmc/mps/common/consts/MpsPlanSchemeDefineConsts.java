package kd.mmc.mps.common.consts;

/**
 * Description: 计划方案定义常量定义
 * 
 *              <font color="red"><b>注意如果不能明确具体的哪一张表,禁止在这里定义.</p></font>
 */
public class MpsPlanSchemeDefineConsts {

	/*************************** Entity Number *****************************/

	/**
	 * 实体编号
	 */
	public final static String ENTITY_NUMBER = "mps_proplanschdef";

	/*************************** 字段定义 *****************************/

	/**
	 * 计划组织
	 */
	public final static String CREATEORG_ID = "createorg_id";

	/**
	 * 需求优先生产线规则
	 */
	public final static String DEMANDPROLINERULE = "demandprolinerule";

	/**
	 * 物料变更时系统自动改线
	 */
	public final static String ISAUTOCHANGELINE = "isautochangeline";

	/**
	 * 是否不跨线生产
	 */
	public final static String ISNOCROSSLINEPRO = "isnocrosslinepro";

	/**
	 * 是否应用批量规则
	 */
	public final static String ISUSEBATCHPRO = "isusebatchpro";

	/**
	 * 是否忽略换线损耗
	 */
	public final static String ISIGNORECHANGELOSS = "isignorechangeloss";

	/**
	 * 排产起始日期
	 */
	public final static String SCHEDUBEGINDATE = "proplandate";

	/**
	 * 计划天数
	 */
	public final static String PLANDAYS = "plandays";

	/**
	 * 锁定天数
	 */
	public final static String PLANLOCKDAYS = "planlockdays";

	/**
	 * 是否按节拍拆批
	 */
	public final static String ISADDBYBEAT = "isaddbybeat";

	/**
	 * 是否允许按需求日期后面排产
	 */
	public final static String ISALLOWLATER = "isallowlater";

	/**
	 * 是否超用换线次数
	 */
	public final static String ISIGNOREMAXTIMES = "isignoremaxtimes";

	/**
	 * 需求易延天数
	 */
	public final static String DEMANDLEADTIME = "demandleadtime";

	/*************************** 需求关联实体定义 *****************************/
	
	/**
	 * 需求分录
	 */
	public final static String ENTRY_DEMAND = "entryentity";
	
	/** 是否参与计算*/
	public final static String DEMAND_ISCALCULATE = "isjoincal";
	
	/** 数据源编号*/
	public final static String DEMAND_DATASOURCE = "datasourcenum";
	
	/** 数据源*/
	public final static String DEMAND_DATASOURCE_ID = "ordermodel_id";
	
	/** 计划方案中的排产需求优先级模型字段*/
	public final static String REQUIREPRIOMODEL = "requirepriomodel_id";
	
}
