/*
 * Publishes and withdraws a scheduler job and plan that run the auto-confirm task for one
 * order-pool run plan, and records the resulting job and plan ids on that run plan.
 * publishAutoConfirmSchedule first calls unPublishAutoConfirmSchedule to drop any ids already
 * stored. It then builds a JobInfo through initJobInfo and a PlanInfo through initPlanInfo, both
 * keyed by the run plan's number, so republishing replaces the old schedule rather than adding a
 * second one. A non-zero cycle time yields a cron plan that is enabled, while null or zero
 * dispatches the job once. The run plan is saved twice, before and after the plan-existence
 * retries.
 */
package kd.mmc.mps.common.util;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.api.PlanInfo;
import kd.bos.schedule.api.RepeatModeEnum;
import kd.bos.schedule.api.ScheduleDao;
import kd.bos.schedule.api.ScheduleManager;
import kd.bos.schedule.api.TaskDao;
import kd.bos.schedule.executor.ExecutorService;
import kd.bos.schedule.executor.JobClient;
import kd.bos.schedule.server.JobDispatcherProxy;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * orderpoolrunplan表单 自动确认调度工具类
 */
public class AutoConfirmScheduleUtils {
    private static final Log log = LogFactory.getLog(AutoConfirmScheduleUtils.class);

    /** 自动确认调度任务类 */
    private static final String AUTO_CONFIRM_TASK_CLASS = "kd.mmc.mps.common.schedule.task.AutoConfirmScheduleTask";

    /**
     * 发布自动确认调度计划
     * @param runPlan 运行方案（orderpoolrunplan）
     */
    public static void publishAutoConfirmSchedule(DynamicObject runPlan) {
        // 先清理可能存在的旧计划
        unPublishAutoConfirmSchedule(runPlan);

        // The value is read as minutes. Null or zero later selects a one-off run instead of a
        // repeating plan.
        BigDecimal cycleTime = runPlan.getBigDecimal("autoconfirmcycletime"); // 周期时间（分钟）
        String reqId = runPlan.getString("number");

        JobDispatcherProxy jdp = new JobDispatcherProxy();
        ScheduleManager scheduleManager = ServiceFactory.getService(ScheduleManager.class);
        ScheduleDao sdao = ExecutorService.getInstance().getObjectFactory().getScheduleDao();
        TaskDao tdao = ExecutorService.getInstance().getObjectFactory().getTaskDao();

        // 1. 初始化调度信息
        JobInfo jobInfo = initJobInfo(runPlan, reqId);
        // The job id is derived from the run plan number, so "RP001" gives
        // "JOB-AUTOCONFIRM-RP001". Deleting it first removes a job left by an earlier publish
        // before the same id is created again.
        String jobId = jobInfo.getId();
        jdp.deleteJob(jobId);
        jobId = jdp.createJob(jobInfo);
        // Stored right away so the id is already on the run plan; it is set again after the plan
        // is created.
        runPlan.set("autoconfirmjobid", jobId);

        PlanInfo planInfo = initPlanInfo(jobId, runPlan, cycleTime, reqId);

        // 2. 处理旧计划
        DynamicObject[] oldPlans = BusinessDataServiceHelper.load("sch_schedule", "id",
                new QFilter[] { new QFilter("number", "=", planInfo.getNumber()) });
        // Any plan already registered under the same number, such as "PLAN-AUTOCONFIRM-RP001", is
        // disabled, deleted and stripped of its tasks, so only the new plan remains.
        for (DynamicObject oldPlan : oldPlans) {
            String oldPlanId = oldPlan.getString("id");
            sdao.disableSchedule(oldPlanId);
            jdp.deletePlan(oldPlanId);
            tdao.deleteTaskByScheduleId(oldPlanId);
        }

        // 3. 创建新计划
        String planId = jdp.createPlan(planInfo);
        runPlan.set("autoconfirmplanid", planId);
        runPlan.set("autoconfirmjobid", jobId);
        // Saving here persists both ids before the existence check and before the enable or
        // dispatch step.
        SaveServiceHelper.update(new DynamicObject[] { runPlan });

        // 4. 验证计划是否创建成功
        boolean isSuccess = sdao.existed(planId);
        int count = 0;
        // With count running from 0 through 3, up to four more createPlan calls are made. If none
        // is found, planId keeps the last attempt's id and the code carries on.
        while (!isSuccess && count <= 3) {
            planId = jdp.createPlan(planInfo);
            isSuccess = sdao.existed(planId);
            count++;
        }

        // 5. 处理循环执行
        runPlan.set("autoconfirmplanid", planId);
        // Uses the same null-or-zero test as initPlanInfo, so a cron plan is the one enabled and a
        // plan with repeat mode NONE is paired with a direct dispatch.
        if (cycleTime != null && cycleTime.compareTo(BigDecimal.ZERO) != 0) {
            // 循环执行，启用计划和作业
            scheduleManager.enableSchedule(planId);
            scheduleManager.enableJob(jobId);
        } else {
            // 不需要循环执行，直接分发
            JobClient.dispatch(jobInfo);
        }

        // 6. 再次保存运行方案
        SaveServiceHelper.update(new DynamicObject[] { runPlan });

        log.info("自动确认调度计划发布成功，运行方案: " + reqId + ", 周期: " + cycleTime + "分钟");
    }

    /**
     * 取消自动确认调度计划
     * @param runPlan 运行方案（orderpoolrunplan）
     */
    public static void unPublishAutoConfirmSchedule(DynamicObject runPlan) {
        // The ids come from the run plan itself, so only a schedule whose ids were saved on this
        // record is removed.
        String planId = runPlan.getString("autoconfirmplanid");
        String jobId = runPlan.getString("autoconfirmjobid");

        // Plan cleanup failures are only logged, so a broken or already deleted plan does not stop
        // publishing from going on.
        if (planId != null && !planId.isEmpty()) {
            try {
                JobDispatcherProxy jdp = new JobDispatcherProxy();
                ScheduleDao sdao = ExecutorService.getInstance().getObjectFactory().getScheduleDao();
                TaskDao tdao = ExecutorService.getInstance().getObjectFactory().getTaskDao();

                jdp.deletePlan(planId);
                tdao.deleteTaskByScheduleId(planId);
                sdao.disableSchedule(planId);
            } catch (Exception e) {
                log.warn("清理自动确认调度计划异常: " + e.getMessage());
            }
        }

        // The job is removed in its own try block, so a failure while cleaning the plan does not
        // skip it.
        if (jobId != null && !jobId.isEmpty()) {
            try {
                JobDispatcherProxy jdp = new JobDispatcherProxy();
                jdp.deleteJob(jobId);
            } catch (Exception e) {
                log.warn("清理自动确认调度作业异常: " + e.getMessage());
            }
        }

        // 清空字段
        runPlan.set("autoconfirmplanid", "");
        runPlan.set("autoconfirmjobid", "");
    }

    /**
     * 获取自动确认任务定义ID
     */
    private static String getTaskDefineId() {
        // Looks up the task definition registered for the auto-confirm class name and returns its
        // primary key as text. It returns null when none is registered, and initJobInfo then
        // leaves the job without a task definition id.
        DynamicObject taskDefine = BusinessDataServiceHelper.loadSingle("sch_taskdefine", "number",
                new QFilter[] { new QFilter("classname", "=", AUTO_CONFIRM_TASK_CLASS) });
        if (taskDefine == null) {
            return null;
        }
        return String.valueOf(taskDefine.getPkValue());
    }

    /**
     * 初始化JobInfo
     */
    private static JobInfo initJobInfo(DynamicObject runPlan, String reqId) {
        // Id and number share this string, which is what lets publishAutoConfirmSchedule delete
        // the old job by the id it is about to reuse.
        String jobNum = "JOB-AUTOCONFIRM-" + reqId;
        JobInfo jobInfo = new JobInfo();

        Map<String, Object> params = new HashMap<>();
        params.put("name", runPlan.get("name"));
        params.put("number", runPlan.get("number"));
        // The run plan's name, number and id are handed to the task as job parameters.
        params.put("taskId", runPlan.get("id"));

        jobInfo.setId(jobNum);
        jobInfo.setAppId("mps");
        jobInfo.setNumber(jobNum);
        jobInfo.setName(ResManager.loadKDString("orderpool自动确认订单-%s", "AutoConfirmScheduleUtils_0",
                "mmc-mps-common", new Object[] { reqId }));
        jobInfo.setJobType(JobType.BIZ);
        jobInfo.setRunConcurrently(false); // 不允许并发执行
        // The job runs under the org, user and language of the request that publishes it.
        jobInfo.setRunByOrgId(RequestContext.get().getOrgId());
        jobInfo.setRunByUserId(RequestContext.get().getCurrUserId());
        jobInfo.setRunByLang(Lang.get());

        String taskDefineId = getTaskDefineId();
        if (taskDefineId != null) {
            jobInfo.setTaskDefineId(taskDefineId);
        }

        jobInfo.setTaskClassname(AUTO_CONFIRM_TASK_CLASS);
        jobInfo.setParams(params);

        return jobInfo;
    }

    /**
     * 初始化PlanInfo
     */
    private static PlanInfo initPlanInfo(String jobId, DynamicObject runPlan, BigDecimal cycleMinutes, String reqId) {
        PlanInfo planInfo = new PlanInfo();
        // This plan number is what publishAutoConfirmSchedule searches sch_schedule for when it
        // removes older plans.
        String planNum = "PLAN-AUTOCONFIRM-" + reqId;

        planInfo.setNumber(planNum);
        planInfo.setJobId(jobId);
        planInfo.setName(ResManager.loadKDString("orderpool自动确认订单-%s", "AutoConfirmScheduleUtils_0",
                "mmc-mps-common", new Object[] { reqId }));

        // 开始时间：当前时间
        Calendar startTime = Calendar.getInstance();
        // setLostdate with null sets only the date fields, so the end time keeps the current time
        // of day.
        planInfo.setStartTime(startTime);
        CalSetingUtils.setLostdate(planInfo, null); // 失效日期取默认值2099-12-31

        // The run plan also gets the job id here, the same value publishAutoConfirmSchedule
        // stores.
        runPlan.set("autoconfirmjobid", jobId);

        // 设置重复模式
        if (cycleMinutes == null || cycleMinutes.compareTo(BigDecimal.ZERO) == 0) {
            // 不重复，只执行一次
            planInfo.setRepeatMode(RepeatModeEnum.NONE);
        } else {
            // 每X分钟执行一次，使用CRON表达式；不足一分钟按一分钟，60分钟及以上按小时步长
            int minutes = Math.max(1, cycleMinutes.intValue());
            String cronExpression = minutes < 60 ? "0 0/" + minutes + " * * * ?" : "0 0 0/" + minutes / 60 + " * * ?"; // 每X分钟
            planInfo.setCronExpression(cronExpression);
            planInfo.setPeriod(1);
        }

        // The host is the local address returned by NetAddressUtils.
        planInfo.setHost(CalSetingUtils.getHostIpAddress());

        return planInfo;
    }
}
