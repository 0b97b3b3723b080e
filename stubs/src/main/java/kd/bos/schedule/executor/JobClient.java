/*
 * Stand-in for the host platform: runs jobs. dispatch runs the job's task class now, on the
 * calling thread, under the job's user, org and language; each run is a TaskInfo (found again by
 * its id) and a sch_task record. A failing task ends its TaskInfo as failed and is not rethrown.
 */
package kd.bos.schedule.executor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.id.ID;
import kd.bos.orm.impl.RecordStore;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.SchRecords;
import kd.bos.schedule.api.TaskInfo;

public class JobClient {

    private static final Map<String, TaskInfo> TASKS = new ConcurrentHashMap<>();

    // Returns the id of the task run.
    public static String dispatch(JobInfo job) {
        TaskInfo task = newTask(job);
        run(job, task, RequestContext.get());
        return task.getId();
    }

    // Host side: a task run by its id, or null.
    public static TaskInfo queryTask(String taskId) {
        return taskId == null ? null : TASKS.get(taskId);
    }

    // A new task run of the job, belonging to the job's newest plan when it has one.
    public static TaskInfo newTask(JobInfo job) {
        String scheduleId = null;
        List<DynamicObject> plans = SchRecords.listBy(SchRecords.SCHEDULE, "jobid", job.getId());
        if (!plans.isEmpty()) {
            scheduleId = plans.get(plans.size() - 1).getString("id");
        }
        TaskInfo task = new TaskInfo(String.valueOf(ID.genLongId()), job.getId(), scheduleId);
        TASKS.put(task.getId(), task);
        return task;
    }

    // Runs the task class on this thread in a copy of base set to the job's user, org and language.
    public static void run(JobInfo job, TaskInfo task, RequestContext base) {
        RequestContext ctx = base.copy();
        if (job.getRunByUserId() != 0L) {
            ctx.setCurrUserId(job.getRunByUserId());
        }
        if (job.getRunByOrgId() != 0L) {
            ctx.setOrgId(job.getRunByOrgId());
        }
        if (job.getRunByLang() != null) {
            ctx.setLang(job.getRunByLang());
        }
        RequestContext old = RequestContext.get();
        RequestContext.set(ctx);
        task.start();
        saveRecord(task);
        try {
            AbstractTask instance = (AbstractTask) Class.forName(job.getTaskClassname()).newInstance();
            instance.bind(task);
            Map<String, Object> params = job.getParams() == null ? new HashMap<String, Object>() : job.getParams();
            instance.execute(ctx, params);
            task.end(null);
        } catch (Throwable e) {
            String reason = e.getMessage();
            task.end(reason == null ? e.getClass().getName() : reason);
        } finally {
            saveRecord(task);
            RequestContext.set(old);
        }
    }

    private static void saveRecord(TaskInfo task) {
        DynamicObject record = SchRecords.create(SchRecords.TASK);
        record.set("id", Long.valueOf(task.getId()));
        record.set("jobid", task.getJobId());
        record.set("scheduleid", task.getScheduleId());
        record.set("status", task.getStatus());
        record.set("customdata", task.getCustomData() == null ? null : JSON.toJSONString(task.getCustomData()));
        record.set("failurereason", task.getFailureReason());
        RecordStore.save(record);
    }
}
