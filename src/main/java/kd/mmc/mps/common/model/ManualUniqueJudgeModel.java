/*
 * Bundles the values used to decide whether a manual schedule entry is a duplicate: plan id, merge
 * key, schedule line, shift, date string and sequence. The class does not override equals or
 * hashCode, so as a map key or set element two instances compare by identity, not by these fields.
 */
package kd.mmc.mps.common.model;

import java.io.Serializable;

/**
 * 计划工具 用到的手工排产唯一值判断模型
 *
 *
 */
public class ManualUniqueJudgeModel implements Serializable {
    /**
     * Fixed serialization id for stored or transmitted instances.
     */
    private static final long serialVersionUID = -8201351740154570342L;

    /**
     * 生产计划id
     */
    private Long planId = 0L;

    /**
     * 合并字段
     */
    private String mergeKey;

    /**
     * Unlike planId, which starts at zero, this and the remaining fields start null.
     */
    private Long scheduleLineId;

    private Long shiftClassId;

    /**
     * The date is held as text, so two entries match on it only if both were formatted the same
     * way.
     */
    private String scheduleDateStr;

    /**
     * Boxed Integer that is null until set.
     */
    private Integer scheduleSeq;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getMergeKey() {
        return mergeKey;
    }

    public void setMergeKey(String mergeKey) {
        this.mergeKey = mergeKey;
    }

    public Long getScheduleLineId() {
        return scheduleLineId;
    }

    public void setScheduleLineId(Long scheduleLineId) {
        this.scheduleLineId = scheduleLineId;
    }

    public Long getShiftClassId() {
        return shiftClassId;
    }

    public void setShiftClassId(Long shiftClassId) {
        this.shiftClassId = shiftClassId;
    }

    public String getScheduleDateStr() {
        return scheduleDateStr;
    }

    public void setScheduleDateStr(String scheduleDateStr) {
        this.scheduleDateStr = scheduleDateStr;
    }

    public Integer getScheduleSeq() {
        return scheduleSeq;
    }

    public void setScheduleSeq(Integer scheduleSeq) {
        this.scheduleSeq = scheduleSeq;
    }
}
