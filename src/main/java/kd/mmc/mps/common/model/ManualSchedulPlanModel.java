/*
 * Plain holder for one manual schedule plan entry. It covers material, quantity, time span, shift,
 * schedule line, date and a few capacity-related figures. Every field is a boxed type or String
 * with no initializer and no constructor logic, so each getter returns null until its setter runs.
 * The class does no arithmetic or validation on the values it holds.
 */
package kd.mmc.mps.common.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 计划工具 用到的手工排产计划模型
 */
public class ManualSchedulPlanModel implements Serializable {

	/**
	 * Long id of this entry; null until setId is called.
	 */
	private Long id;

	/**
	 * 物料
	 */
	private Long materialId;

	/**
	 * 排产数量
	 */
	private BigDecimal scheduleQty;

	/**
	 * 开始时间
	 */
	private Date startTime;

	/**
	 * 结束时间
	 */
	private Date endTime;


	/**
	 * Stored as a bare Long id rather than a loaded object, so any shift details must be looked up
	 * separately.
	 */
	private Long shiftClassId;

	/**
	 * 生产排程
	 */
	private Long scheduleLineId;

	/**
	 * 排产日期
	 */
	private Date scheduleDate;

	/**
	 * The values of beat, beatTime and prepareHours are stored exactly as given. Their scale and
	 * units are whatever the caller supplies.
	 */
	private BigDecimal beat;

	private BigDecimal beatTime;

	private BigDecimal prepareHours;

	/**
	 * Kept as a Long id, not as a loaded rule object.
	 */
	private Long proChangeRule;

	/**
	 * Free-form String; no set of allowed values is enforced here.
	 */
	private String capacitytype;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public BigDecimal getScheduleQty() {
		return scheduleQty;
	}

	public void setScheduleQty(BigDecimal scheduleQty) {
		this.scheduleQty = scheduleQty;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getShiftClassId() {
		return shiftClassId;
	}

	public void setShiftClassId(Long shiftClassId) {
		this.shiftClassId = shiftClassId;
	}

	public Long getScheduleLineId() {
		return scheduleLineId;
	}

	public void setScheduleLineId(Long scheduleLineId) {
		this.scheduleLineId = scheduleLineId;
	}

	public Date getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(Date scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public BigDecimal getBeatTime() {
		return beatTime;
	}

	public void setBeatTime(BigDecimal beatTime) {
		this.beatTime = beatTime;
	}

	public BigDecimal getPrepareHours() {
		return prepareHours;
	}

	public void setPrepareHours(BigDecimal prepareHours) {
		this.prepareHours = prepareHours;
	}

	public BigDecimal getBeat() {
		return beat;
	}

	public Long getProChangeRule() {
		return proChangeRule;
	}

	public void setProChangeRule(Long proChangeRule) {
		this.proChangeRule = proChangeRule;
	}

	public void setBeat(BigDecimal beat) {
		this.beat = beat;
	}

    public String getCapacitytype() {
        return capacitytype;
    }

    public void setCapacitytype(String capacitytype) {
        this.capacitytype = capacitytype;
    }
}
