/*
 * Returns localized message strings, not exceptions. The messages describe why a locked schedule
 * plan no longer matches its updated demand, or why a line could not take an order. Each method
 * loads one fixed text by its resource key under PROJECT_NAME. Only noLineSchedu and
 * productionNotExist take an argument, which fills the %s in the text.
 */
package kd.mmc.mps.common.consts;

import kd.bos.dataentity.resource.ResManager;

/**
 * Description: 计算过程中的异常常量定义
 */
public class MpsPlanExcepetion {

	/**
	 * 物料变更
	 */
	public static String maChange() {
		// 物料编码已更新,与已锁定排产计划的物料编码存在差异,建议解锁后重排。
		return ResManager.loadKDString("物料编码已更新，与已锁定排产计划的物料编码存在差异，建议解锁后重排。", "Excepetion_0",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 订单数量增加
	 */
	public static String orderQtyChange() {
		// 订单数量已更新,更新后的订单数量大于原订单数量,建议继续排产
		return ResManager.loadKDString("订单数量已更新，更新后的订单数量大于原订单数量，建议继续排产。", "Excepetion_1",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 订单数量减少
	 */
	public static String orderQtyChangeMore() {
		// 订单数量已更新,已锁定数量超排,建议解锁后重排或调整已锁定/投放数据。
		return ResManager.loadKDString("订单数量已更新，已锁定数量超排，建议解锁后重排或调整已锁定/投放数据。", "Excepetion_2",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 需求日期更新
	 */
	public static String dateChange() {
		// 需求日期已更新,与原需求日期存在差异,请确认需要调整已锁定排产计划。
		return ResManager.loadKDString("需求日期已更新，与原需求日期存在差异，请确认需要调整已锁定排产计划。", "Excepetion_4",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 计量单位更新
	 */
	public static String unitChange() {
		// A changed unit of measure produces the same advice as a material change: unlock and
		// reschedule.
		return ResManager.loadKDString("计量单位已更新，与已锁定排产计划的计量单位存在差异，建议解锁后重排。", "Excepetion_5",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 跟踪号更新
	 */
	public static String tracknumberChange() {
		// For tracking number and configuration number changes, the text advises adjusting the
		// locked data rather than unlocking.
		return ResManager.loadKDString("跟踪号已更新，建议调整已锁定数据。", "Excepetion_6", MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 配置号更新
	 */
	public static String configureChange() {
		// The resource key Excepetion_7 must stay paired with this text.
		return ResManager.loadKDString("配置号已更新，建议调整已锁定数据。", "Excepetion_7", MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 其他生产线无产能
	 */
	public static String noOtherLineSchedu() {
		// 生产线产能不足,订单无法排产或剩余部分订单数量无法排产。
		return ResManager.loadKDString("生产线产能不足，订单无法排产或剩余部分订单数量无法排产。", "Excepetion_8",
				MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 无生产线产能
	 */
	public static String noLineSchedu(String lineNumber) {
		// 生产线（%s）产能不足,订单无法排产或剩余部分订单数量无法排产。
		return ResManager.loadKDString("生产线（%s）产能不足，订单无法排产或剩余部分订单数量无法排产。", "Excepetion_11",
				MpsPlanSystemConsts.PROJECT_NAME, lineNumber);
	}

	/**
	 * 无生产线
	 */
	public static String noMatToProduction() {
		// This text is returned when a material has no production line to schedule on.
		return ResManager.loadKDString("该物料无对应生产线。", "Excepetion_9", MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 已存在生产线
	 */
	public static String exsitProLine() {
		// This text tells the user that line splitting is skipped because the row already has a
		// line.
		return ResManager.loadKDString("该条数据已存在生产线，不进行分线。", "Excepetion_10", MpsPlanSystemConsts.PROJECT_NAME);
	}

	/**
	 * 生产线不存在
	 */
	public static String productionNotExist(String productionIdString) {
		// The id string is passed after the project name as the format argument, so an id of 1001
		// gives 生产线不存在(1001)。
		return ResManager.loadKDString("生产线不存在(%s)。", "Excepetion_12", MpsPlanSystemConsts.PROJECT_NAME,
				productionIdString);
	}

}
