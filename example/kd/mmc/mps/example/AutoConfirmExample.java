/*
 * Example: does the host's part for the auto-confirm job. It loads a few records into the stand-in
 * platform's store (two orgs, a run plan with auto-confirm on and no cycle, four order-pool orders),
 * sets the request context, publishes the run plan's auto-confirm schedule as the run-plan form
 * would (cycle 0: the scheduler runs AutoConfirmScheduleTask at once) and prints the job, the plan,
 * the task run and the orders that the confirm operation ran on.
 */
package kd.mmc.mps.example;

import java.math.BigDecimal;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.mps.common.util.AutoConfirmScheduleUtils;

public class AutoConfirmExample {

    public static void main(String[] args) {
        DynamicObject o1 = save("bos_org", "number", "O1", "name", "Plant 1");
        DynamicObject o2 = save("bos_org", "number", "O2", "name", "Plant 2");
        DynamicObject user = save("bos_user", "number", "planner", "name", "Planner");
        RequestContext.get().setCurrUserId((Long) user.getPkValue());
        RequestContext.get().setOrgId((Long) o1.getPkValue());

        DynamicObject runPlan = save("mps_orderpoolrunplan", "number", "RP1", "name", "Run plan 1",
                "createorg", o1, "autoconfirmafterpromise", true, "autoconfirmcycletime", BigDecimal.ZERO);
        save("mps_orderpoolmodel", "orderno", "SO-001", "org", o1, "billstatus", "C");
        save("mps_orderpoolmodel", "orderno", "SO-002", "org", o1, "billstatus", "C");
        save("mps_orderpoolmodel", "orderno", "SO-003", "org", o1, "billstatus", "A");
        save("mps_orderpoolmodel", "orderno", "SO-004", "org", o2, "billstatus", "C");

        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(runPlan);

        DynamicObject stored = BusinessDataServiceHelper.loadSingle(runPlan.getPkValue(), "mps_orderpoolrunplan");
        System.out.println("job:  " + stored.getString("autoconfirmjobid"));
        System.out.println("plan: " + stored.getString("autoconfirmplanid"));
        for (DynamicObject task : BusinessDataServiceHelper.load("sch_task", "status",
                new QFilter[] {new QFilter("jobid", "=", stored.getString("autoconfirmjobid"))})) {
            System.out.println("task run " + task.getPkValue() + ": " + task.getString("status"));
        }
        for (DynamicObject log : BusinessDataServiceHelper.load("plat_operationlog", "billpk",
                new QFilter[] {new QFilter("opkey", "=", "confirm")})) {
            DynamicObject order = BusinessDataServiceHelper.loadSingle(Long.valueOf(log.getString("billpk")),
                    "mps_orderpoolmodel");
            System.out.println("confirmed: " + order.getString("orderno") + " (org "
                    + order.getDynamicObject("org").getString("number") + ")");
        }
    }

    private static DynamicObject save(String entity, Object... nameValues) {
        DynamicObject record = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < nameValues.length; i += 2) {
            record.set((String) nameValues[i], nameValues[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[] {record});
        return record;
    }
}
