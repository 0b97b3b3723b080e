/*
 * Gathers what is needed to write plan results back to one order. It holds the source plan
 * objects, the order id, a merge key, a schedule line and a quantity, plus detail lists for the
 * plan side and the order side. Plan numbers are derived on request from the plan objects. The two
 * detail lists are created lazily by their getters. Having no setters, the detail lists are filled
 * by adding to the list a getter returns.
 */
package kd.mmc.mps.common.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.util.CollectionUtils;

/**
 * 计划回写工单model
 */
public class PlanWriteBackOrderModel {

	/**
	 * Source plan objects; getPlanNoList reads billno from each.
	 */
	private List<DynamicObject> planDynList;

	/**
	 * Primitive fields default to 0 when never set.
	 */
	private long orderId;

	private String mergeKey;

	private long scheduleLineId;

	private BigDecimal scheduleQty;

	/**
	 * No setter exists for this list or the order-side list, so entries are added only through the
	 * list returned by the getter.
	 */
	private List<PlanWriteBackOrderDetailModel> planDetailList;

	private List<PlanWriteBackOrderDetailModel> orderDetailList;

	/**
	 * Returns a fresh empty list when planDynList is null or empty. Otherwise it returns a new
	 * list of each plan's billno in the same order.
	 */
	public List<String> getPlanNoList() {
		return CollectionUtils.isEmpty(planDynList) ? new ArrayList<>(1) :
				planDynList.stream().map(planDyn -> planDyn.getString("billno")).collect(Collectors.toList());
	}

	public List<DynamicObject> getPlanDynList() {
		return planDynList;
	}

	public void setPlanDynList(List<DynamicObject> planDynList) {
		this.planDynList = planDynList;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getMergeKey() {
		return mergeKey;
	}

	public void setMergeKey(String mergeKey) {
		this.mergeKey = mergeKey;
	}

	public long getScheduleLineId() {
		return scheduleLineId;
	}

	public void setScheduleLineId(long scheduleLineId) {
		this.scheduleLineId = scheduleLineId;
	}

	public BigDecimal getScheduleQty() {
		return scheduleQty;
	}

	public void setScheduleQty(BigDecimal scheduleQty) {
		this.scheduleQty = scheduleQty;
	}


	public List<PlanWriteBackOrderDetailModel> getPlanDetailList() {
		// A null or still-empty list is replaced by a new one. Callers should add to the returned
		// list rather than keep an earlier empty one, since a later call may hand back a different
		// instance.
		if (CollectionUtils.isEmpty(planDetailList)) {
			planDetailList = new ArrayList<>(10);
		}
		return planDetailList;
	}

	public List<PlanWriteBackOrderDetailModel> getOrderDetailList() {
		// Same lazy replacement as the plan-side list: while empty, each call returns a new
		// instance.
		if (CollectionUtils.isEmpty(orderDetailList)) {
			orderDetailList = new ArrayList<>(10);
		}
		return orderDetailList;
	}


}
