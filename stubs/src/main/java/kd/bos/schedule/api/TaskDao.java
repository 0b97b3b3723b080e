/* Stand-in for the host platform: removes the task runs (sch_task records) of a schedule plan. */
package kd.bos.schedule.api;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class TaskDao {

    public void deleteTaskByScheduleId(String scheduleId) {
        for (DynamicObject task : SchRecords.listBy(SchRecords.TASK, "scheduleid", scheduleId)) {
            RecordStore.delete(SchRecords.TASK, task.getPkValue());
        }
    }
}
