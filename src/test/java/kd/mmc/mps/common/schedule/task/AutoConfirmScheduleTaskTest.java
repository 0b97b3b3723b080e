/*
 * Checks the task that reads a run plan id from the "taskId" parameter and runs the confirm
 * operation on pooled orders. Only orders of the plan's create org with status "C" are confirmed,
 * and only while the plan's auto-confirm switch is on. The confirmed() helper finds which bills
 * were confirmed by reading "confirm" entries from the operation log.
 */
package kd.mmc.mps.common.schedule.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDException;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

public class AutoConfirmScheduleTaskTest {

    private DynamicObject o1;
    private DynamicObject plan;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        // Of the four orders, only A1 and A2 match: A3 has status "A" and A4 belongs to O2.
        o1 = TestRecords.save("bos_org", "number", "O1", "name", "Org 1");
        DynamicObject o2 = TestRecords.save("bos_org", "number", "O2", "name", "Org 2");
        plan = TestRecords.save("mps_orderpoolrunplan", "number", "RP1", "name", "Plan 1", "createorg", o1,
                "autoconfirmafterpromise", true);
        order("A1", o1, "C");
        order("A2", o1, "C");
        order("A3", o1, "A");
        order("A4", o2, "C");
    }

    static DynamicObject order(String no, DynamicObject org, String status) {
        return TestRecords.save("mps_orderpoolmodel", "orderno", no, "org", org, "billstatus", status);
    }

    // Order numbers of the bills that the confirm operation ran on.
    static Set<String> confirmed() {
        // The log keeps the bill key as a string, so it is parsed to a Long before the order is
        // looked up.
        Set<String> numbers = new HashSet<>();
        for (DynamicObject log : RecordStore.list("plat_operationlog")) {
            if ("confirm".equals(log.getString("opkey"))) {
                numbers.add(RecordStore.find("mps_orderpoolmodel", Long.valueOf(log.getString("billpk")))
                        .getString("orderno"));
            }
        }
        return numbers;
    }

    private void run(Object taskId) {
        // The plan's primary key is passed as the task id.
        new AutoConfirmScheduleTask().execute(RequestContext.get(), Collections.<String, Object>singletonMap("taskId",
                taskId));
    }

    @Test
    void confirmsCheckedOrdersOfThePlansOrgOnly() {
        run(plan.getPkValue());
        assertEquals(new HashSet<>(java.util.Arrays.asList("A1", "A2")), confirmed());
    }

    @Test
    void switchOffConfirmsNothing() {
        // The switch is saved as off, so the task sees the stored value when it loads the plan.
        plan.set("autoconfirmafterpromise", false);
        RecordStore.save(plan);
        run(plan.getPkValue());
        assertTrue(confirmed().isEmpty());
    }

    @Test
    void unknownPlanOrFailedConfirmThrow() {
        // An id with no plan fails with the RUN_PLAN_NOT_FOUND code.
        KDException notFound = assertThrows(KDException.class, () -> run(-1L));
        assertEquals("RUN_PLAN_NOT_FOUND", notFound.getErrorCode().getCode());

        // An order with an empty number fails the confirm check, so 2 of 3 orders succeed. The
        // task then throws AUTO_CONFIRM_FAILED, with the counts and the field message in its
        // cause.
        order("", o1, "C");
        KDException failed = assertThrows(KDException.class, () -> run(plan.getPkValue()));
        assertEquals("AUTO_CONFIRM_FAILED", failed.getErrorCode().getCode());
        String message = failed.getCause().getMessage();
        assertTrue(message.contains("成功: 2，总数: 3") && message.contains("请填写“订单号”。"), message);
    }
}
