/*
 * Runs ProPlanDropTask through TaskTrigger to release schedule plans, given by number, and plan
 * orders, given by id, into manufacturing orders. The task reports its results in the task's
 * custom data as strings joined with ";": target ids, plan-order success ids, error texts and
 * "source number,target id" pairs. It also records a progress history. Convert rules for both
 * source entities are saved before each test, and the tests read the created bills back from
 * RecordStore.
 */
package kd.mmc.mps.common.schedule.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.SimpleFormView;
import kd.bos.orm.impl.RecordStore;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.form.JobForm;
import kd.mmc.mps.common.TestRecords;
import kd.mmc.mps.common.schedule.TaskTrigger;

class ProPlanDropTaskTest {

    /**
     * Used both as the "entity" parameter and as the target entity of the convert rules.
     */
    private static final String TARGET = "pom_mftorder";

    private final SimpleFormView view = new SimpleFormView();
    private DynamicObject org;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        TestRecords.save("plat_convertrule", "id", 2175394408927693824L, "sourceentity", "mps_schedulplan_s",
                "targetentity", TARGET);
        // This rule's id 7 is the value passed as "billtoconfig".
        TestRecords.save("plat_convertrule", "id", 7L, "sourceentity", "mrp_planorder", "targetentity", TARGET);
        org = TestRecords.save("bos_org", "number", "O1", "name", "Org 1");
    }

    /**
     * Plan numbers and order ids are joined with ";". Each select entry holds an id, a number and
     * a bill number separated by commas, and the entries are joined with ";". Waits up to 10
     * seconds.
     */
    private TaskInfo run(String planNums, String orderIds, String dropSelect) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("proplannums", planNums);
        params.put("entity", TARGET);
        params.put("planorderIds", orderIds);
        params.put("entityNumber", "mrp_planorder");
        params.put("billtoconfig", "7");
        params.put("alldropstatusselect", dropSelect);
        new TaskTrigger(ProPlanDropTask.class, view, "drop").run(params);
        return JobForm.waitTaskEnd(JobForm.getTaskIds(view).get(0), 10000);
    }

    private long saveOrder(String billNo) {
        // Each plan order gets the shared org and a quantity of one.
        return TestRecords.save("mrp_planorder", "billno", billNo, "productorg", org, "qty", BigDecimal.ONE).getLong("id");
    }

    private static Set<String> split(Object joined) {
        // Turns a ";"-joined result into a set, so the checks ignore order.
        return new HashSet<>(Arrays.asList(joined.toString().split(";")));
    }

    @Test
    void releasesSchedulePlansAndPlanOrders() throws Exception {
        for (String no : new String[]{"P1", "P2", "P3", "P4", "P5", "P6"}) {
            // P4 is saved without a production org, so saving its target fails with the
            // required-field message.
            TestRecords.save("mps_schedulplan_s", "billno", no, "productorg", "P4".equals(no) ? null : org);
        }
        long po1 = saveOrder("PO1");
        long po2 = saveOrder("PO2");
        // An older target already linked to PO1 has no entry rows, so the loop skips it, while PO1
        // still maps to the newly created bill.
        Object oldTarget = TestRecords.save(TARGET, "billno", "PO1", "productorg", org, "createtime",
                new Date(System.currentTimeMillis() - 86400000L)).getPkValue();
        TestRecords.save("plat_botplink", "sourceentity", "mrp_planorder", "sourcebillid", po1,
                "targetentity", TARGET, "targetbillid", oldTarget);

        // PX matches no plan and adds no error text; order 999 does not exist and is reported as
        // failed.
        TaskInfo task = run("P1;P2;P3;PX;P4;P5;P6", po1 + ";" + po2 + ";999",
                po1 + ",5," + "PO1;" + po2 + ",3,PO2;999,1,PO9");

        // Progress is recorded as 0, 50, 70, 100 and 100.
        assertEquals(Arrays.asList(0, 50, 70, 100, 100), task.getProgressHistory());
        Set<String> planTargets = new HashSet<>();
        Map<String, Object> orderTargets = new HashMap<>();
        for (DynamicObject bill : RecordStore.list(TARGET)) {
            DynamicObjectCollection rows = bill.getDynamicObjectCollection("treeentryentity");
            String source = rows.isEmpty() ? "" : rows.get(0).getString("sourcebillnumber");
            if (source.startsWith("PO")) {
                orderTargets.put(source, bill.getPkValue());
            } else if (!source.isEmpty()) {
                planTargets.add(bill.getPkValue().toString());
            }
        }
        // Five plan targets: P1, P2, P3, P5 and P6.
        assertEquals(5, planTargets.size());
        Map<String, Object> data = task.getCustomData();
        assertEquals(planTargets, split(data.get("proPlanTargetIds")));
        // Schedule-plan errors end in \r\n, while plan-order errors end in \n.
        assertEquals("排产计划（编号：P4）下游单据保存失败，提示：请填写“生产组织”。\r\n", data.get("proPlanTargetErrors"));
        assertEquals(new HashSet<>(Arrays.asList(po1 + "", po2 + "")), split(data.get("planOrderSuccessIds")));
        assertEquals("计划订单（ID：999）投放失败：源单不存在或已被删除。\n", data.get("planOrderTargetErrors"));
        assertEquals(new HashSet<>(Arrays.asList("PO1," + orderTargets.get("PO1"), "PO2," + orderTargets.get("PO2"))),
                split(data.get("planToMftOrderMap")));
    }

    @Test
    void batchesAndGroupsKeepEveryReleasedOrder() throws Exception {
        StringBuilder ids = new StringBuilder();
        StringBuilder select = new StringBuilder();
        Set<String> successIds = new HashSet<>();
        for (int n = 1; n <= 7; n++) {
            long id = saveOrder("PO" + n);
            ids.append(id).append(';');
            // Seven orders, where the seventh select entry starts with "%". Every order must still
            // appear in the success ids and in the map.
            select.append(n == 7 ? "%" : "").append(id).append(",1,PO").append(n).append(';');
            successIds.add(String.valueOf(id));
        }

        // Null plan numbers release plan orders only.
        Map<String, Object> data = run(null, ids.toString(), select.toString()).getCustomData();

        Set<String> expected = new HashSet<>();
        for (DynamicObject bill : RecordStore.list(TARGET)) {
            expected.add(bill.getDynamicObjectCollection("treeentryentity").get(0).getString("sourcebillnumber")
                    + "," + bill.getPkValue());
        }
        assertEquals(7, expected.size());
        assertEquals(successIds, split(data.get("planOrderSuccessIds")));
        assertEquals(expected, split(data.get("planToMftOrderMap")));
    }

    @Test
    void nonNumericPlanOrderIdGivesOnlyFailed() throws Exception {
        // The non-numeric id "x" leaves only a "failed" entry in custom data, and progress never
        // moves past 0.
        TaskInfo task = run(null, saveOrder("PO1") + ";x", null);

        assertEquals(Collections.singleton("failed"), task.getCustomData().keySet());
        assertEquals(Collections.singletonList(0), task.getProgressHistory());
    }
}
