/*
 * Stand-in for the host platform: registers and removes scheduler jobs (sch_job records, keyed by
 * the job's text id) and schedule plans (sch_schedule records, whose id is returned as text).
 */
package kd.bos.schedule.server;

import java.util.Calendar;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.bos.orm.impl.RecordStore;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.PlanInfo;
import kd.bos.schedule.api.SchRecords;

public class JobDispatcherProxy {

    // Stores the job (replacing one with the same id) and returns its id; a job without an id gets one.
    public String createJob(JobInfo job) {
        String jobId = job.getId();
        if (jobId == null || jobId.isEmpty()) {
            jobId = String.valueOf(ID.genLongId());
            job.setId(jobId);
        }
        deleteJob(jobId);
        DynamicObject record = SchRecords.create(SchRecords.JOB);
        record.set("jobid", jobId);
        record.set("number", job.getNumber());
        record.set("name", job.getName());
        record.set("appid", job.getAppId());
        record.set("jobtype", job.getJobType() == null ? null : job.getJobType().name());
        record.set("taskclassname", job.getTaskClassname());
        record.set("taskdefineid", job.getTaskDefineId());
        record.set("params", job.getParams() == null ? null : JSON.toJSONString(job.getParams()));
        record.set("runbyuserid", job.getRunByUserId());
        record.set("runbyorgid", job.getRunByOrgId());
        record.set("runbylang", job.getRunByLang() == null ? null : job.getRunByLang().name());
        record.set("runconcurrently", job.isRunConcurrently());
        record.set("enable", Boolean.FALSE);
        RecordStore.save(record);
        return jobId;
    }

    public boolean deleteJob(String jobId) {
        boolean deleted = false;
        for (DynamicObject job : SchRecords.listBy(SchRecords.JOB, "jobid", jobId)) {
            deleted |= RecordStore.delete(SchRecords.JOB, job.getPkValue());
        }
        return deleted;
    }

    // Stores the plan, disabled, and returns its record id as text.
    public String createPlan(PlanInfo plan) {
        DynamicObject record = SchRecords.create(SchRecords.SCHEDULE);
        record.set("number", plan.getNumber());
        record.set("name", plan.getName());
        record.set("jobid", plan.getJobId());
        record.set("starttime", toDate(plan.getStartTime()));
        record.set("endtime", toDate(plan.getEndTime()));
        record.set("repeatmode", plan.getRepeatMode() == null ? null : plan.getRepeatMode().getValue());
        record.set("cronexpression", plan.getCronExpression());
        record.set("period", plan.getPeriod());
        record.set("weekdaysexp", plan.getWeekdaysExp());
        record.set("daysexp", plan.getDaysExp());
        record.set("host", plan.getHost());
        record.set("enable", Boolean.FALSE);
        return String.valueOf(RecordStore.save(record));
    }

    public boolean deletePlan(String planId) {
        return RecordStore.delete(SchRecords.SCHEDULE, planId);
    }

    private static java.util.Date toDate(Calendar c) {
        return c == null ? null : c.getTime();
    }
}
