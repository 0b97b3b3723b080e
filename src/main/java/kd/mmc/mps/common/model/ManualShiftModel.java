/*
 * Collapses the detail rows of one shift into a single summary. The rows are sorted by start time
 * and their work hours are summed. The first row's start and the last row's end become the shift's
 * span. Shift id and name come from the referenced shift object. A flag picks which field names
 * the rows use, so rows from two different sources can be summarised the same way.
 */
package kd.mmc.mps.common.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 班次-工时
 *
 *
 */
public class ManualShiftModel implements Serializable {

    /**
     * Fixed serialization id, so changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 1828658250711583244L;

    /**
     * 班次
     */
    private long shiftId;
    /**
     * 班次名称
     */
    private String shiftName;
    /**
     * 开班时间
     */
    private long beginTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 工作时间
     */
    private BigDecimal workTime = BigDecimal.ZERO;

    /**
     * Leaves workTime at zero and the other fields at their defaults.
     */
    public ManualShiftModel() {
    }

    /**
     * shiftList must be non-empty, because get(0) throws on an empty list, and isClasssys must be
     * non-null, because it is unboxed. Sorting reorders the caller's list in place.
     */
    public ManualShiftModel(List<DynamicObject> shiftList, Boolean isClasssys) {
        DynamicObject shiftDyn = null;
        // A single row needs no sorting.
        if (shiftList.size() > 1) {
            // 班次明细按开班时间排序
            shiftList.sort((x, x1) -> Long.compare(x.getLong("workstarttime"), x1.getLong("workstarttime")));
        }
        for (DynamicObject dynamicObject : shiftList) {
            BigDecimal time;
            // When true, rows are read through worktime and workshift; otherwise through timenum
            // and shitfwork.
            if (isClasssys) {
                time = dynamicObject.getBigDecimal("worktime");
                // Overwritten on every row, so after sorting the shift reference comes from the
                // last row.
                shiftDyn = dynamicObject.getDynamicObject("workshift");
            } else {
                time = dynamicObject.getBigDecimal("timenum");
                shiftDyn = dynamicObject.getDynamicObject("shitfwork");
            }
            // A null hour value counts as zero. For example, rows with 4, null and 3.5 give a
            // workTime of 7.5.
            workTime = workTime.add(time == null ? BigDecimal.ZERO : time);
        }
        // Because of the sort, begin is the earliest start. End comes from the row with the latest
        // start, not the largest end. For rows (100–200) and (300–400), the span is 100–400.
        beginTime = shiftList.get(0).getLong("workstarttime");
        endTime = shiftList.get(shiftList.size() - 1).getLong("workendtime");
        // 只为手工排产工时设置班次时可能为空
        if (shiftDyn == null) {
            // shiftName is left null in this case.
            this.shiftId = 0L;
        } else {
            this.shiftId = shiftDyn.getLong("id");
            this.shiftName = shiftDyn.getString("name");
        }
    }

    public long getShiftId() {
        return shiftId;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getWorkTime() {
        return workTime;
    }

    public void setWorkTime(BigDecimal workTime) {
        this.workTime = workTime;
    }
}
