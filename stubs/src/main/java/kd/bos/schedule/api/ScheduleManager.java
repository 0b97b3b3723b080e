/* Stand-in for the host platform: enables schedule plans and jobs (sets enable on their records). */
package kd.bos.schedule.api;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class ScheduleManager {

    public void enableSchedule(String planId) {
        SchRecords.enablePlan(planId, true);
    }

    public void enableJob(String jobId) {
        for (DynamicObject job : SchRecords.listBy(SchRecords.JOB, "jobid", jobId)) {
            job.set("enable", Boolean.TRUE);
            RecordStore.save(job);
        }
    }
}
