/*
 * Checks the task that loads a run plan from the "taskId" parameter, writes a run log and starts
 * an MRP calculation through the service registered as IMRPCalcRuntimeService. The log's number
 * comes from the plan_coderule record when one exists. Holding the plan's "run" data mutex makes
 * the task do nothing. A refused start fails the task and sets the plan's publish status to false.
 * A separate check covers how the data-source ids are taken from the plan's entry rows.
 */
package kd.mmc.mps.common.schedule.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.mutex.DataMutex;
import kd.bos.mutex.impl.MutexLockInfo;
import kd.bos.orm.impl.RecordStore;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.mmc.mps.common.TestRecords;
import kd.mpscmm.msplan.mservice.service.mrp.MrpCalcRuntimeService;

public class OrderPoolRunPlanScheduleTaskTest {

    private DynamicObject org;
    private DynamicObject plan;

    /**
     * Registered in place of the calculation service, so that starting a calculation always
     * throws.
     */
    public static class FailingStart extends MrpCalcRuntimeService {
        @Override
        public Long startCalc(Long logId, Object bizSchemeId, Long orgId, String orgName, String planEntityNumber,
                String title, String logEntityNumber) {
            throw new KDBizException("start refused");
        }
    }

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        org = TestRecords.save("bos_org", "number", "O1", "name", "Org 1");
        plan = TestRecords.save("mps_orderpoolrunplan", "number", "RP1", "name", "Plan 1", "createorg", org,
                "publishstatus", true);
    }

    @AfterEach
    void restoreService() {
        // Registers the normal service again after each test, so the failing replacement does not
        // reach later tests.
        DispatchServiceHelper.register("msplan", "IMRPCalcRuntimeService", new MrpCalcRuntimeService());
    }

    private void run(Object taskId) {
        new OrderPoolRunPlanScheduleTask().execute(RequestContext.get(),
                Collections.<String, Object>singletonMap("taskId", taskId));
    }

    @Test
    void runFillsLogAndStartsCalculation() {
        // The first run has no code rule, so the log's number equals its id; the rule saved next
        // gives prefix RL and sequence 7 padded to three digits, RL007.
        run(plan.getPkValue());
        TestRecords.save("plat_coderule", "entitynumber", "mps_orderpool_runlog", "prefix", "RL", "seqlength", 3,
                "nextseq", 7);
        run(plan.getPkValue());

        List<DynamicObject> logs = RecordStore.list("mps_orderpool_runlog");
        assertEquals(2, logs.size());
        assertEquals(logs.get(0).getString("id"), logs.get(0).getString("number"));
        DynamicObject log = logs.get(1);
        assertEquals("RL007", log.getString("number"));
        // The log takes the plan's org as both create and use org, status "C", and the plan's id,
        // name and number.
        assertEquals(org.getPkValue(), log.get("createorg.id"));
        assertEquals(org.getPkValue(), log.get("useorg.id"));
        assertEquals("C", log.getString("status"));
        assertEquals(plan.getPkValue(), log.get("plangram"));
        assertEquals("Plan 1", log.getString("programname"));
        assertEquals("RP1", log.getString("programnumber"));

        // Each run records one calculation start, tied to its log id, org id, org name and the
        // fixed title.
        List<DynamicObject> starts = RecordStore.list("mrp_calcevent");
        assertEquals(2, starts.size());
        DynamicObject start = starts.get(1);
        assertEquals(log.getPkValue(), start.get("logid"));
        assertEquals(org.getPkValue(), start.get("orgid"));
        assertEquals("Org 1", start.getString("orgname"));
        assertEquals("订单池运行", start.getString("title"));
        // A successful start leaves the plan published.
        assertTrue(RecordStore.find("mps_orderpoolrunplan", plan.getPkValue()).getBoolean("publishstatus"));
    }

    @Test
    void lockedPlanStartsNothing() {
        DataMutex mutex = new DataMutex();
        String id = plan.getString("id");
        // Takes the "run" lock on the plan's id for mps_orderpoolrunplan before the task runs, so
        // the run writes no log and starts no calculation.
        assertTrue(mutex.require(new MutexLockInfo(id, null, "mmc.mps", "mps_orderpoolrunplan", "run", true, "t")));
        try {
            run(plan.getPkValue());
        } finally {
            // Released in finally, so a failed run cannot leave the plan locked.
            mutex.release(id, "mps_orderpoolrunplan", "run");
        }
        assertTrue(RecordStore.list("mps_orderpool_runlog").isEmpty());
        assertTrue(RecordStore.list("mrp_calcevent").isEmpty());
    }

    @Test
    void missingPlanOrFailingStartThrow() {
        KDException notFound = assertThrows(KDException.class, () -> run(-1L));
        assertEquals("RUN_PLAN_NOT_FOUND", notFound.getErrorCode().getCode());

        DispatchServiceHelper.register("msplan", "IMRPCalcRuntimeService", new FailingStart());
        KDException failed = assertThrows(KDException.class, () -> run(plan.getPkValue()));
        // A refused start is reported as EXECUTE_RUN_PLAN_FAILED, and the stored plan is then
        // unpublished.
        assertEquals("EXECUTE_RUN_PLAN_FAILED", failed.getErrorCode().getCode());
        assertFalse(RecordStore.find("mps_orderpoolrunplan", plan.getPkValue()).getBoolean("publishstatus"));
    }

    @Test
    void dataSourceIdsKeepEnabledRows() {
        // Rows 11 on, 12 off, 11 on again and 13 on give the set {11, 13}: disabled rows are
        // dropped and the repeated 11 collapses.
        for (Object[] row : new Object[][] {{11L, true}, {12L, false}, {11L, true}, {13L, true}}) {
            DynamicObject r = plan.getDynamicObjectCollection("entryentity_datasrc").addNew();
            r.set("datasourcecode", row[0]);
            r.set("isenable", row[1]);
        }
        assertEquals(new HashSet<>(Arrays.asList(11L, 13L)),
                new OrderPoolRunPlanScheduleTask().getDataSourceIdsIds(plan));
    }
}
