/*
 * Scheduled task that confirms order pool records for a run plan, loading the plan from the taskId
 * parameter. A missing plan stops the task with an error. It returns quietly when the plan's
 * autoconfirmafterpromise switch is off or when no orders match. Otherwise it runs the confirm
 * operation on every mps_orderpoolmodel record of the plan's creating org with billstatus C.
 * Failures are logged and raised as KDException.
 */
package kd.mmc.mps.common.schedule.task;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;

public class AutoConfirmScheduleTask extends AbstractTask {

    private static final Log log = LogFactory.getLog(AutoConfirmScheduleTask.class);

    @Override
    public void execute(RequestContext ctx, Map<String, Object> params) throws KDException {
        //据运行方案ID加载运行方案主表对象
        Long runPlanId = (Long) params.get("taskId");
        log.info("开始执行自动确认订单任务，运行方案ID: " + runPlanId);
        DynamicObject runPlan = BusinessDataServiceHelper.loadSingle(runPlanId,
                "mps_orderpoolrunplan", "id,name,number,createorg,autoconfirmafterpromise");
        if (runPlan == null) {
            log.error("无法找到ID为 " + runPlanId + " 的运行方案，任务终止。");
            throw new KDException(new ErrorCode("RUN_PLAN_NOT_FOUND",
                    ResManager.loadKDString("运行方案不存在", "AutoConfirmScheduleTask_0", "mmc-mps-common")));
        }
        // 获取自动确认的方案
        if (!runPlan.getBoolean("autoconfirmafterpromise")) {
            log.info("运行方案 " + runPlan.getString("name") + " 的自动确认开关已关闭，跳过执行。");
            return;
        }
        // 获取创建组织
        Long orgId = runPlan.getDynamicObject("createorg").getLong("id");
        QFilter orgFilter = new QFilter("org.id", "=", orgId);
        QFilter statusFilter = new QFilter("billstatus", "=", "C");
        DynamicObject[] orders = BusinessDataServiceHelper.load("mps_orderpoolmodel",
                "id,billstatus,expectsbmtdate", new QFilter[] {orgFilter, statusFilter});
        // An empty result ends the task without error, so a plan with no matching orders counts as
        // done.
        if (orders == null || orders.length == 0) {
            log.info("运行方案 " + runPlan.getString("name") + " 下无已审核状态的订单，跳过确认。");
            return;
        }
        try {
            // 执行确认操作
            OperationResult result = OperationServiceHelper.executeOperate("confirm",
                    "mps_orderpoolmodel", orders, OperateOption.create());

            if (!result.isSuccess()) {
                StringBuilder sb = new StringBuilder();
                // 自动确认订单部分失败，成功: %1$s，总数: %2$s
                sb.append(ResManager.loadKDString(
                        "自动确认订单部分失败，成功: %1$s，总数: %2$s", "AutoConfirmScheduleTask_1",
                        "mmc-mps-common", result.getSuccessPkIds().size(), orders.length));
                if (result.getAllErrorOrValidateInfo() != null) {
                    for (IOperateInfo info : result.getAllErrorOrValidateInfo()) {
                        sb.append("\n").append(info.getMessage());
                    }
                }
                String msg = sb.toString();
                log.error(msg);
                throw new KDException(
                        new ErrorCode("AUTO_CONFIRM_PARTIAL_FAILED", msg));
            }

            log.info("自动确认订单成功，共确认 " + orders.length + " 条订单。");
        } catch (Exception e) {
            log.error("自动确认订单失败", e);
            throw new KDException(new ErrorCode("AUTO_CONFIRM_FAILED",
                    // 自动确认订单失败
                    ResManager.loadKDString("自动确认订单失败", "AutoConfirmScheduleTask_3",
                            "mmc-mps-common")),
                    e);
        }
    }
}
