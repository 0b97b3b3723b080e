package kd.mmc.mps.common.consts.orderpool;

/**
* 订单履行时效模型
*/
public class MpsFulfilltimeConst {
	/**
	* 业务对象
	*/
	public static final String BIZOBJECT = "bizobject";
	/**
	* 订单履行时效模型
	*/
	public static final String MPS_ORDERFULFILLTIME = "mps_orderfulfilltime";
	/**
	* 履行时效设置
	*/
	public static final String ENTRYENTITY_FULFILLTIMESET = "mps_fulfilltimeset";
	/**
	* 执行起点
	*/
	public static final String FULFILLTIMESET_STARTNODE = "startnode";
	/**
	* 执行起点字段
	*/
	public static final String FULFILLTIMESET_STARTNODEFIELD = "startnodefield";
	/**
	* 执行终点
	*/
	public static final String FULFILLTIMESET_ENDNODE = "endnode";
	/**
	* 执行终点字段
	*/
	public static final String FULFILLTIMESET_ENDNODEFIELD = "endnodefield";
	/**
	* 逾期设置
	*/
	public static final String ENTRYENTITY_ONTIMESET = "mps_ontimeset";
	/**
	* 实际结束节点
	*/
	public static final String ONTIMESET_ACTUALNODE = "actualnode";
	/**
	* 实际结束节点字段
	*/
	public static final String ONTIMESET_ACTUALNODEFIELD = "actualnodefield";
	/**
	* 基准时间
	*/
	public static final String ONTIMESET_ONTIMEBASE = "onetimebase";
	/**
	* 基准时间字段
	*/
	public static final String ONTIMESET_ONTIMEBASEFIELD = "onetimebasefield";
}
