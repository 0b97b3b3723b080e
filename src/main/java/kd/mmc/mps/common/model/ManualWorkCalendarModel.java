/*
 * Represents one production line's calendar for a single day. The constructor reads the day's
 * shift detail rows and groups them by shift id, keeping first-seen order. It turns each group
 * into a ManualShiftModel, using the field names for the true branch of that constructor. It also
 * converts the day to epoch milliseconds and decides whether the day is a working day from a type
 * code.
 */
package kd.mmc.mps.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * 一天单条产线的班次工时模型
 *
 *
 */
public class ManualWorkCalendarModel implements Serializable {
    /**
     * Fixed serialization id for stored or transmitted instances.
     */
    private static final long serialVersionUID = -5235498244956536536L;

    /**
     * 产线id
     */
    private long proLineId;
    /**
     * 日期
     */
    private Long date;
    /**
     * 是否工作日
     */
    private Boolean isWorkDay;
    /**
     * 当天的多个班次-工时
     */
    private List<ManualShiftModel> shiftModels;

    /**
     * Leaves shiftModels null, so callers must set it before iterating.
     */
    public ManualWorkCalendarModel() {
    }

    /**
     * time must be non-null, since getTime is called on it. shiftDyn must carry an entryentity
     * collection.
     */
    public ManualWorkCalendarModel(DynamicObject shiftDyn, Date time, String workDayType, Long productLineId) {
        shiftModels = new ArrayList<>(16);
        proLineId = productLineId;
        date = time.getTime();
        // Only codes "1" and "2" count as working days. Any other code, including null, yields
        // false.
        isWorkDay = "1".equals(workDayType) || "2".equals(workDayType);

        DynamicObjectCollection dynamicObjectCollection = shiftDyn.getDynamicObjectCollection("entryentity");
        // The LinkedHashMap keeps shifts in the order their first row appears. For rows with shift
        // ids A, B, A, shiftModels holds A (two rows) and then B.
        Map<Long, List<DynamicObject>> shiftMap = new LinkedHashMap<>(10);
        for (DynamicObject dynamicObject : dynamicObjectCollection) {
            // Rows sharing a shift id land in the same list, so several rows of one shift become
            // one summary.
            List<DynamicObject> dynamicObjects = shiftMap.computeIfAbsent(dynamicObject.getLong(
                            "workshift.id"),
                    k -> new ArrayList<>(10));
            dynamicObjects.add(dynamicObject);
        }
        for (List<DynamicObject> shiftList : shiftMap.values()) {
            // Every group holds at least one row, because a list is created only when a row is
            // added to it. This meets ManualShiftModel's non-empty requirement.
            shiftModels.add(new ManualShiftModel(shiftList, true));
        }
    }

    public long getProLineId() {
        return proLineId;
    }

    public void setProLineId(long proLineId) {
        this.proLineId = proLineId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Boolean getWorkDay() {
        return isWorkDay;
    }

    public void setWorkDay(Boolean workDay) {
        isWorkDay = workDay;
    }

    public List<ManualShiftModel> getShiftModels() {
        return shiftModels;
    }

    public void setShiftModels(List<ManualShiftModel> shiftModels) {
        this.shiftModels = shiftModels;
    }
}
