/*
 * Exercises publishing and unpublishing of the automatic-confirm schedule for an order-pool run
 * plan, against in-memory records that are reset before each test. setUp saves an org, a run plan
 * with auto-confirm on and a cycle of 15, and one order-pool row in that org. Each test then calls
 * AutoConfirmScheduleUtils and reads back the job, schedule and run-plan records it wrote. The job
 * and schedule are found by numbers built from the run plan number RP1, so repeated publishes are
 * checked to leave exactly one of each. Whether the confirm task actually ran is judged by any
 * operation-log record appearing.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.bos.schedule.api.SchRecords;
import kd.mmc.mps.common.TestRecords;

public class AutoConfirmScheduleUtilsTest {

    /**
     * Run plan saved in setUp; tests change it in place and pass it back to the publish and
     * unpublish calls.
     */
    private DynamicObject plan;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        DynamicObject org = TestRecords.save("bos_org", "number", "O1", "name", "Org 1");
        plan = TestRecords.save("mps_orderpoolrunplan", "number", "RP1", "name", "Plan 1", "createorg", org,
                "autoconfirmafterpromise", true, "autoconfirmcycletime", new BigDecimal("15"));
        TestRecords.save("mps_orderpoolmodel", "orderno", "A1", "org", org, "billstatus", "C");
    }

    private static List<DynamicObject> plans() {
        // Finds schedules by the number PLAN-AUTOCONFIRM- plus the run plan number, which the
        // tests use to count duplicates.
        return SchRecords.listBy(SchRecords.SCHEDULE, "number", "PLAN-AUTOCONFIRM-RP1");
    }

    private static boolean confirmRan() {
        // True once any operation log exists; the store is reset for each test, so a log can only
        // come from the publish under test.
        return !RecordStore.list("plat_operationlog").isEmpty();
    }

    @Test
    void cyclePublishesEnabledCronPlanOnce() {
        // A task definition whose class name is the auto-confirm task; the published job must
        // point at this definition's id.
        DynamicObject define = TestRecords.save("sch_taskdefine", "number", "T1", "classname",
                "kd.mmc.mps.common.schedule.task.AutoConfirmScheduleTask");
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(plan);

        List<DynamicObject> jobs = SchRecords.listBy(SchRecords.JOB, "jobid", "JOB-AUTOCONFIRM-RP1");
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0).getBoolean("enable"));
        assertEquals(define.getString("id"), jobs.get(0).getString("taskdefineid"));
        assertEquals(1, plans().size());
        DynamicObject schedule = plans().get(0);
        // A cycle of 15 minutes becomes a step in the minutes field: fire at second 0 every 15
        // minutes from minute 0.
        assertEquals("0 0/15 * * * ?", schedule.getString("cronexpression"));
        assertTrue(schedule.getBoolean("enable"));
        DynamicObject stored = RecordStore.find("mps_orderpoolrunplan", plan.getPkValue());
        assertEquals("JOB-AUTOCONFIRM-RP1", stored.getString("autoconfirmjobid"));
        assertEquals(schedule.getString("id"), stored.getString("autoconfirmplanid"));
        // A non-zero cycle only schedules the task, so nothing has run yet and no operation log
        // exists.
        assertTrue(!confirmRan());

        // A plan of the same number is replaced even when its id is not on the run plan.
        stored.set("autoconfirmplanid", "");
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(stored);
        // Still one schedule for the number and one in total, so the second publish found the old
        // schedule by number and did not add another.
        assertEquals(1, plans().size());
        assertEquals(1, RecordStore.list(SchRecords.SCHEDULE).size());
    }

    @Test
    void cycleOfHoursOrUnderAMinuteGivesAValidStep() {
        plan.set("autoconfirmcycletime", new BigDecimal("120"));
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(plan);
        // 120 minutes is a whole number of hours, so the step moves to the hours field: second 0,
        // minute 0, every 2 hours.
        assertEquals("0 0 0/2 * * ?", plans().get(0).getString("cronexpression"));
        plan.set("autoconfirmcycletime", new BigDecimal("0.5"));
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(plan);
        // Half a minute yields a step of 1 minute, not 0.
        assertEquals("0 0/1 * * * ?", plans().get(0).getString("cronexpression"));
    }

    @Test
    void zeroCycleRunsTheTaskNow() {
        plan.set("autoconfirmcycletime", BigDecimal.ZERO);
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(plan);
        // A zero cycle runs the task at once, which writes the operation log, and leaves a
        // non-repeating, disabled schedule.
        assertTrue(confirmRan());
        assertEquals("n", plans().get(0).getString("repeatmode"));
        assertTrue(!plans().get(0).getBoolean("enable"));
    }

    @Test
    void unpublishRemovesJobAndPlan() {
        AutoConfirmScheduleUtils.publishAutoConfirmSchedule(plan);
        AutoConfirmScheduleUtils.unPublishAutoConfirmSchedule(plan);
        assertEquals(Collections.emptyList(), RecordStore.list(SchRecords.JOB));
        assertEquals(Collections.emptyList(), RecordStore.list(SchRecords.SCHEDULE));
        // Unpublish deletes both the job and the schedule records and blanks both id fields on the
        // run plan object that was passed in.
        assertEquals("", plan.getString("autoconfirmjobid"));
        assertEquals("", plan.getString("autoconfirmplanid"));
    }
}
