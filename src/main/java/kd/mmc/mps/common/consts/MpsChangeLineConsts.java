package kd.mmc.mps.common.consts;

/**
 * Description: 转线规则常量定义
 */
public class MpsChangeLineConsts {

	/*************************** Entity Number *****************************/
	
	/**
	 * 实体编号
	 */
	public final static String ENTITY_NUMBER = "mps_exchangerule";
	
	/**
	 * 分录标识
	 */
	public final static String ENTITY = "entryentity";
	
	/*************************** 字段定义 *****************************/
	/**
	 * 转线前生产线分类
	 */
	public final static String CHANGEBEFOREPROTYPE = "preprotype";

	/**
	 * 转线前生产线
	 */
	public final static String CHANGEBEFOREPRO = "prepronum_id";

	/**
	 * 转线后生产线分类
	 */
	public final static String CHANGEAFTERPROTYPE = "afterprotype";

	/**
	 * 转线后生产线
	 */
	public final static String CHANGEAFTERPRO = "afterpronum_id";

	/**
	 * 换线损耗
	 */
	public final static String CHANGELOSS = "changeloss";

	/**
	 * 时间单位
	 */
	public final static String TIMEUNIT = "timeunit";

	/**
	 * 时间单位编号
	 */
	public final static String TIMEUNITNUMBER = "timeunit.number";

	/**
	 * 换线最大值
	 */
	public final static String CHANGELINEMAXNUM = "changemaxtime";

	/**
	 * 换线范围
	 */
	public final static String CHANGELINETYPE = "changemaxrange";

	/**
	 * 物料档案
	 */
	public final static String A = "bd_material";

	/**
	 * 物料分组
	 */
	public final static String B = "bd_materialgroup";

	/**
	 * 物料控制组
	 */
	public final static String C = "bd_materialcontrolgroup";
	
	/**
	 * 范围> D: 日 
	 */
	public final static String D = "D";
	/**
	 * 范围> F: 次数 
	 */
	public final static String F = "F";	
}
