/*
 * One detail line of a plan write-back: the element type of the plan-side and order-side detail
 * lists of PlanWriteBackOrderModel. Nothing reads a member of it yet.
 */
package kd.mmc.mps.common.model;

/**
 * 计划回写工单明细model
 */
public class PlanWriteBackOrderDetailModel {

}
