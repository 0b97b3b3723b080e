package kd.mmc.mps.common.consts;

/**
 * Description: 互斥规则常量定义
 */
public class MpsMutualConsts {

	/*************************** Entity Number *****************************/
	
	/**
	 * 实体编号
	 */
	public final static String ENTITY_NUMBER = "mps_mutexrule";
	
	/**
	 * 分录标识
	 */
	public final static String ENTITY = "entryentity";
	
	/*************************** 字段定义 *****************************/
	/**
	 * 互斥关系生产线/生产线分类
	 */
	public final static String MUTUALPROTYPE = "objprotype";
	
	/**
	 * 互斥关系生产线
	 */
	public final static String MUTUALPRO = "objpronum";

	/**
	 * 互斥关系生产线
	 */
	public final static String MUTUALPRO_ID = "objpronum_id";

	/**
	 * 相互绑定范围(天/次)
	 */
	public final static String MUTUALBINDRANGE = "objmaxrange";

	/**
	 * 互斥关系选择对象类型
	 */
	public final static String OBJTYPE = "objtype";
}
