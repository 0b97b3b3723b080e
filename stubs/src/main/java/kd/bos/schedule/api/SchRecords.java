/*
 * Stand-in for the host platform (internal): small record helpers shared by the scheduler
 * stand-in, which keeps jobs, plans, tasks and task definitions as records of sch_* entities.
 */
package kd.bos.schedule.api;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.impl.RecordStore;

public final class SchRecords {

    public static final String JOB = "sch_job";
    public static final String SCHEDULE = "sch_schedule";
    public static final String TASK = "sch_task";

    private SchRecords() {
    }

    // A new record; the store gives it an id when it is saved without one.
    public static DynamicObject create(String entity) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
    }

    public static List<DynamicObject> listBy(String entity, String field, String value) {
        List<DynamicObject> result = new ArrayList<>();
        if (value == null) {
            return result;
        }
        for (DynamicObject record : RecordStore.list(entity)) {
            if (value.equals(record.getString(field))) {
                result.add(record);
            }
        }
        return result;
    }

    // Switches the plan with that id (its record id as text) on or off; an unknown id does nothing.
    static void enablePlan(String planId, boolean enable) {
        DynamicObject plan = RecordStore.find(SCHEDULE, planId);
        if (plan != null) {
            plan.set("enable", enable);
            RecordStore.save(plan);
        }
    }
}
