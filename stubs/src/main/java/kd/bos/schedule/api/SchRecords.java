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

    public static DynamicObject create(String entity, Object pk) {
        if (pk == null) {
            return new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
        }
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entity), pk);
    }

    // Record ids travel as text through the scheduler api; null when the text is no id.
    public static Long toPk(String id) {
        if (id == null) {
            return null;
        }
        try {
            return Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static DynamicObject find(String entity, String id) {
        Long pk = toPk(id);
        return pk == null ? null : RecordStore.find(entity, pk);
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

    public static boolean delete(String entity, DynamicObject record) {
        if (record == null) {
            return false;
        }
        return RecordStore.delete(entity, record.getPkValue());
    }
}
