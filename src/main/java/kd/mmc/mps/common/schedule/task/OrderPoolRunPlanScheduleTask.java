/*
 * Scheduled task that starts an order pool calculation for one run plan. execute loads the plan
 * named by the taskId parameter and checks through a data mutex that no lock is held on it. If the
 * plan is free, it asks the msplan service to create a runtime log, fills that log with the plan's
 * details and saves it, then asks the same service to start the calculation. The plan is saved
 * after the attempt, and on any exception its publishstatus is set to false, it is saved, and the
 * error is rethrown as a KDException. getDataSourceIdsIds separately collects the enabled data
 * source ids from the plan's entries.
 */
package kd.mmc.mps.common.schedule.task;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mutex.DataMutex;
import kd.bos.mutex.MutexFactory;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 订单池运行方案自动运行
 * 根据订单池运行方案自动触发订单池的运算逻辑
 *
 */
public class OrderPoolRunPlanScheduleTask extends AbstractTask {

    private static final Log log = LogFactory.getLog(OrderPoolRunPlanScheduleTask.class);

    /**
     * Group id under which the mutex lock for a run plan is looked up.
     */
    private static final String MRP_MUTEX_GROUP_ID = "mmc.mps"; // 互斥锁组ID，用于防止并发执行

    @Override
    public void execute(RequestContext ctx, Map<String, Object> params) throws KDException {
        //据运行方案ID加载运行方案主表对象
        Long runPlanId = (Long) params.get("taskId");
        // 开始执行订单池运行方案，ID: %d
        log.info(ResManager.loadKDString("开始执行订单池运行方案，ID: %d", "OrderPoolRunPlanScheduleTask_0",
                "mmc-mps-common", runPlanId));
        // Loaded outside the try block, so a missing plan throws RUN_PLAN_NOT_FOUND without the
        // publishstatus update below.
        DynamicObject runPlan = loadRunPlan(runPlanId);
        try {
            beforeCalculate(runPlan);
            // Saves the plan after beforeCalculate returns, whether or not a calculation was
            // started.
            SaveServiceHelper.update(runPlan);

            // 订单池运行方案 %s (ID: %d) 执行成功。
            log.info(
                    ResManager.loadKDString("订单池运行方案 %s (ID: %d) 执行成功。",
                            "OrderPoolRunPlanScheduleTask_1", "mmc-mps-common",
                            runPlan.getString("name"), runPlanId));
        } catch (Exception e) {
            // Marks the plan unpublished and saves it before rethrowing, so a failed run shows on
            // the plan.
            runPlan.set("publishstatus", false);
            SaveServiceHelper.update(runPlan);
            // 执行订单池运行方案 %s (ID: %d) 时发生异常。
            log.error(
                    ResManager.loadKDString("执行订单池运行方案 %s (ID: %d) 时发生异常。",
                            "OrderPoolRunPlanScheduleTask_2", "mmc-mps-common",
                            runPlan.getString("name"), runPlanId),
                    e);
            throw new KDException(
                    new ErrorCode("EXECUTE_RUN_PLAN_FAILED",
                            // 执行运行方案失败
                            ResManager.loadKDString("执行运行方案失败",
                                    "OrderPoolRunPlanScheduleTask_3", "mmc-mps-common")),
                    e);
        }
    }

    private DynamicObject loadRunPlan(Long runPlanId) {
        // The selected fields cover what this class reads later, such as createorg, name, number
        // and the data source entry fields.
        DynamicObject runPlan = BusinessDataServiceHelper.loadSingle(runPlanId,
                "mps_orderpoolrunplan",
                "isdefaultscheme,status,enable,runlog,runstatus,publishstatus,ctrlstrategy,bussplan,entryentity_datasrc.isenable,entryentity_datasrc.datasourcecode,createorg,number,name");
        if (runPlan == null) {
            // 无法找到ID为 %d 的订单池运行方案，任务终止。
            log.error(ResManager.loadKDString("无法找到ID为 %d 的订单池运行方案，任务终止。",
                    "OrderPoolRunPlanScheduleTask_4", "mmc-mps-common", runPlanId));
            throw new KDException(
                    new ErrorCode("RUN_PLAN_NOT_FOUND",
                            ResManager.loadKDString("运行方案不存在",
                                    "OrderPoolRunPlanScheduleTask_5", "mmc-mps-common")));
        }
        return runPlan;
    }

    private void beforeCalculate(DynamicObject runPlan) {

        // 校验方案对象
        if (runPlan == null) {
            // 订单池运行方不存在，请检查数据。
            log.error(ResManager.loadKDString("订单池运行方不存在，请检查数据。",
                    "OrderPoolRunPlanScheduleTask_6", "mmc-mps-common"));
            // Reached only when called with null; execute never passes null because loadRunPlan
            // throws first.
            return;
        }

        // 校验互斥，防止并发运算
        Map<String, String> lockMap = null;
        // The mutex is closed by try-with-resources right after the lookup, and only getLockInfo
        // is called on it here.
        try (DataMutex lock = MutexFactory.createDataMutex()) {
            lockMap = lock.getLockInfo(runPlan.getString("id"), MRP_MUTEX_GROUP_ID,
                    "mps_orderpoolrunplan");
        } catch (IOException ioException) {
            // 获取互斥锁异常
            log.info(ResManager.loadKDString("获取互斥锁异常", "OrderPoolRunPlanScheduleTask_7",
                    "mmc-mps-common"));
        }
        // A non-null map means a lock exists for this plan id, group and entity, so the
        // calculation is skipped and only an error is logged; an IOException leaves the map null
        // and the calculation runs.
        if (lockMap != null) {
            // 该排程方案存在正在运行的计划，请等待运算结束或终止运算后再进行计算
            log.error(ResManager.loadKDString(
                    "该排程方案存在正在运行的计划，请等待运算结束或终止运算后再进行计算",
                    "OrderPoolRunPlanScheduleTask_8", "mmc-mps-common"));
        } else {
            runCal(runPlan); // 执行运算
        }
    }

    private void runCal(DynamicObject runPlan) {
        // 获取创建组织
        DynamicObject org = runPlan.getDynamicObject("createorg");
        // The msplan service creates the runtime record in mps_orderpool_runlog and returns its
        // id, which writeLog then loads and fills.
        Long logid = (Long) DispatchServiceHelper.invokeBizService("mpscmm", "msplan",
                "IMRPCalcRuntimeService", "initRuntime", new Object[] {"mps_orderpool_runlog"});

        DynamicObject caculateLog = writeLog(logid, runPlan.getLong("id"));
        // 调用MRP服务层 订单池运行
        String title =
                ResManager.loadKDString("订单池运行", "OrderPoolRunPlanScheduleTask_9",
                        "mmc-mps-common");
        // Starts the calculation for the filled log, passing null as the second argument, then the
        // plan's creating org id and name, the plan entity, the title and the log entity.
        DispatchServiceHelper.invokeBizService("mpscmm", "msplan",
                "IMRPCalcRuntimeService", "startCalc", new Object[] {
                        caculateLog.getLong("id"), null, org.getLong("id"), org.getString("name"),
                        "mps_orderpoolrunplan", title, "mps_orderpool_runlog"});
    }

    /**
     * 保存运行日志
     * 
     * @param ctxId 运行日志Id
     * @param runPlanId 运行方案Id
     */
    private DynamicObject writeLog(Long ctxId, Long runPlanId) {
        // Reloads the plan by id rather than reusing the caller's object.
        DynamicObject runPlan = loadRunPlan(runPlanId);
        DynamicObject caculateLog =
                BusinessDataServiceHelper.loadSingle(ctxId, "mps_orderpool_runlog");

        DynamicObject org = runPlan.getDynamicObject("createorg");
        // 创建组织
        caculateLog.set("createorg", org);
        // 使用组织
        caculateLog.set("useorg", org);

        // 状态
        caculateLog.set("status", "C");

        // 启用
        caculateLog.set("enable", "1");

        // 计划类型
        caculateLog.set("plantype", "MPS");

        // 所属计划
        caculateLog.set("plangram", runPlan.getLong("id"));

        // 计划名称
        caculateLog.set("programname", runPlan.getString("name"));

        // 计划编码
        caculateLog.set("programnumber", runPlan.getString("number"));

        // 所属计划实体
        caculateLog.set("plangramentity", "mps_orderpoolrunplan");

        // 计划日期
        caculateLog.set("plandate", new Date());

        // 创建人
        caculateLog.set("creator", RequestContext.get().getCurrUserId());

        // 开始时间
        caculateLog.set("startdate", new Date());

        // 作业模式
        caculateLog.set("operatmode",
                ResManager.loadKDString("订单池运行方案", "OrderPoolRunPlanScheduleTask_10",
                        "mmc-mps-common"));

        caculateLog.set("operatmodekey", "bos_list");

        // 运算类型
        caculateLog.set("runtype", "MPS");

        // A number is generated only when the log has none, and if the code rule yields nothing
        // the log id is used, so a log with id 1001 gets number "1001".
        if (caculateLog.getString("number") == null
                || "".equals(caculateLog.getString("number"))) {
            // 自动生成计划编码
            String number =
                    CodeRuleServiceHelper.getNumber("mps_orderpool_runlog", caculateLog,
                            String.valueOf(RequestContext.get().getOrgId()));
            if (StringUtils.isNotEmpty(number)) {
                caculateLog.set("number", number);
            } else {
                caculateLog.set("number", caculateLog.getString("id"));
            }
        }
        SaveServiceHelper.update(caculateLog);
        return caculateLog;
    }

    /**
     * 获取所有启用的数据源配置ID
     */
    public Set<Long> getDataSourceIdsIds(DynamicObject runPlan) {
        DynamicObjectCollection entryentityds =
                runPlan.getDynamicObjectCollection("entryentity_datasrc");
        // 使用Set来存储所有ID，自动去重
        Set<Long> allDataSourceIds = new HashSet<>();
        // A plan without data source entries gives an empty, still mutable set.
        if (entryentityds == null || entryentityds.isEmpty()) {
            return allDataSourceIds; // 如果没有分录，返回空集合
        }
        // 先过滤出所有“启用”的行
        Set<Long> idsFromThisConfig =
                entryentityds.stream().filter(e -> e.getBoolean("isenable"))
                        .map(e -> e.getLong("datasourcecode.id")).collect(Collectors.toSet());
        allDataSourceIds.addAll(idsFromThisConfig);
        return allDataSourceIds;
    }

}
