/* Stand-in for the host platform: reads and switches schedule plans (sch_schedule records). */
package kd.bos.schedule.api;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class ScheduleDao {

    public boolean existed(String planId) {
        return SchRecords.find(SchRecords.SCHEDULE, planId) != null;
    }

    public void disableSchedule(String planId) {
        DynamicObject plan = SchRecords.find(SchRecords.SCHEDULE, planId);
        if (plan != null) {
            plan.set("enable", Boolean.FALSE);
            RecordStore.save(plan);
        }
    }
}
