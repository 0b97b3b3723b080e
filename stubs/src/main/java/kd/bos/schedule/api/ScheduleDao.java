/* Stand-in for the host platform: reads and switches schedule plans (sch_schedule records). */
package kd.bos.schedule.api;

import kd.bos.orm.impl.RecordStore;

public class ScheduleDao {

    public boolean existed(String planId) {
        return RecordStore.find(SchRecords.SCHEDULE, planId) != null;
    }

    public void disableSchedule(String planId) {
        SchRecords.enablePlan(planId, false);
    }
}
