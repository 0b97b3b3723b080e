package kd.mmc.mps.common.consts.orderpool;

/**
* 订单池指派计划运行日志
*/
public class MpsOrderpoolRunlogConst {
	/**
	* 名称
	*/
	public static final String NAME = "name";
	/**
	* 编码
	*/
	public static final String NUMBER = "number";
	/**
	* 方案
	*/
	public static final String PROGRAMNAME = "programname";
	/**
	* 标签
	*/
	public static final String PLANTAGS = "plantags";
	/**
	* 是否需要执行本步骤
	*/
	public static final String NEEDRUNSTEPS_TAG = "needrunsteps_tag";
	/**
	* 运行状态
	*/
	public static final String STATUS = "status";
	/**
	* 指派计划分录
	*/
	public static final String ENTRYENTITY = "entryentity";
	/**
	* id
	*/
	public static final String ENTRYENTITY_ID = "id";
	/**
	* seq
	*/
	public static final String ENTRYENTITY_SEQ = "seq";
	/**
	* 执行步骤名称
	*/
	public static final String ENTRYENTITY_ENTRYSTEPNAME = "entrystepname";
	/**
	* 执行步骤编码
	*/
	public static final String ENTRYENTITY_ENTRYSTEPSEQ = "entrystepseq";
	/**
	* 步骤节点运行结果
	*/
	public static final String ENTRYENTITY_ENTRYRESULT = "entryresult";
	/**
	* 步骤节点运行时间
	*/
	public static final String ENTRYENTITY_ENTRYOPERATMIN = "entryoperatmin";
	/**
	* entrydetailmsg_tag
	*/
	public static final String ENTRYENTITY_ENTRYDETAILMSG_TAG = "entrydetailmsg_tag";
	/**
	* 步骤详情信息
	*/
	public static final String ENTRYENTITY_ENTRYDETAILMSG = "entrydetailmsg";
	/**
	* entryprocessdata
	*/
	public static final String ENTRYENTITY_ENTRYPROCESSDATA = "entryprocessdata";
	/**
	* associateform
	*/
	public static final String ENTRYENTITY_ASSOCIATEFORM = "associateform";
	/**
	* associatedatalink
	*/
	public static final String ENTRYENTITY_ASSOCIATEDATALINK = "associatedatalink";
	/**
	* 调优方案分录
	*/
	public static final String PLANGRAMENTITY = "plangramentity";
	/**
	* 方案名称
	*/
	public static final String PLANGRAM = "plangram";
	/**
	* 订单池指派计划运行日志
	*/
	public static final String MPS_ORDERPOOL_RUNLOG = "mps_orderpool_runlog";
}
