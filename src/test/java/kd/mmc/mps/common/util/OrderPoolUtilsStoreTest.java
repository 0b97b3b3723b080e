/*
 * Tests OrderPoolUtils helpers that read run plans, calculation plan configs, business plans and
 * run logs from the in-memory record store. setUp seeds two orgs, four algorithm registrations,
 * two business plans whose cell data reference those registrations, and two calc plan configs for
 * org 1 (status B with plan 51, status C with plan 52). Each test then builds a run plan or log
 * and checks the step map, the enabled data sources, step skipping or lead time filling.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

class OrderPoolUtilsStoreTest {

    private static final String PLAN = "mps_orderpoolrunplan";

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        TestRecords.save("bos_org", "id", 1L);
        TestRecords.save("bos_org", "id", 2L);
        // Registrations get ids 41 to 44; id 43 has a blank class name and 44 is x.StepC.
        String[] classes = {"x.StepA", "x.StepB", " ", "x.StepC"};
        for (int i = 0; i < classes.length; i++) {
            TestRecords.save("mrp_algoregister", "id", 41L + i, "algoimpletcalss", classes[i]);
        }
        // Cells n1 to n3 point at registrations 41 to 43, n4 has a non-numeric algomodel and n5 is
        // a plain string instead of an object. Only x.StepA and x.StepB are expected from this
        // plan.
        TestRecords.save("mrp_businessplan", "id", 51L, "cellsdata_tag", "{\"n1\":{\"algomodel\":\"41\"},"
                + "\"n2\":{\"algomodel\":\"42\"},\"n3\":{\"algomodel\":\"43\"},\"n4\":{\"algomodel\":\"x\"},\"n5\":\"text\"}");
        TestRecords.save("mrp_businessplan", "id", 52L, "cellsdata_tag", "{\"n1\":{\"algomodel\":\"44\"}}");
        saveCalPlan(1L, "B", 51L);
        saveCalPlan(1L, "C", 52L);
    }

    /**
     * Each config gets an mps_other entry pointing at plan 51 ahead of the order pool entry, so
     * the lookup has to pick the entry by run type rather than by position.
     */
    private static void saveCalPlan(long org, String status, long bizPlan) {
        DynamicObject cfg = TestRecords.build("mrp_calplanconfig", "createorg", org, "status", status, "enable", "1");
        DynamicObject other = cfg.getDynamicObjectCollection("entryentity").addNew();
        other.set("runtype", "mps_other");
        other.set("bizplan", 51L);
        DynamicObject row = cfg.getDynamicObjectCollection("entryentity").addNew();
        row.set("runtype", "mps_orderpoolrunplan");
        row.set("bizplan", bizPlan);
        RecordStore.save(cfg);
    }

    /**
     * Saves a run plan and reloads it through loadRunPlan, so tests work on the object shape that
     * helper returns.
     */
    private static DynamicObject plan(Object... nameValues) {
        Object id = TestRecords.save(PLAN, nameValues).getPkValue();
        return OrderPoolUtils.loadRunPlan(PLAN, (Long) id);
    }

    /**
     * Builds the expected step map with every given class mapped to TRUE.
     */
    private static Map<String, Boolean> steps(String... classes) {
        Map<String, Boolean> map = new LinkedHashMap<>();
        for (String c : classes) {
            map.put(c, Boolean.TRUE);
        }
        return map;
    }

    @Test
    void needRunStepsFromBusinessPlanOrCalcPlanConfig() {
        // With bussplan set, the steps come from that business plan directly.
        assertEquals(steps("x.StepA", "x.StepB"), OrderPoolUtils.buildNeedRunStepsMap(plan("bussplan", 51L, "createorg", 1L)));
        // Without bussplan, org 1 falls back to its calc plan config, and the expected x.StepC
        // shows that the status C config (plan 52) is the one used.
        assertEquals(steps("x.StepC"), OrderPoolUtils.buildNeedRunStepsMap(plan("createorg", 1L)));
        // Org 2 has no config, so the map is empty rather than null.
        assertTrue(OrderPoolUtils.buildNeedRunStepsMap(plan("createorg", 2L)).isEmpty());
    }

    @Test
    void enabledDataSources() {
        DynamicObject runPlan = TestRecords.build(PLAN, "number", "RP1");
        // Id 61 appears twice and 62 is disabled, so the expected set is just 61 and 63.
        for (Object[] r : new Object[][]{{61L, true}, {62L, false}, {61L, true}, {63L, true}}) {
            DynamicObject row = runPlan.getDynamicObjectCollection("entryentity_datasrc").addNew();
            row.set("datasourcecode", r[0]);
            row.set("isenable", r[1]);
        }
        RecordStore.save(runPlan);
        assertEquals(new HashSet<>(Arrays.asList(61L, 63L)),
                OrderPoolUtils.getDataSourceIdsIds(OrderPoolUtils.loadRunPlan(PLAN, (Long) runPlan.getPkValue())));
    }

    @Test
    void stepSkipFromRunLog() {
        // A boolean false and the string "FALSE" both mark a step to skip; true and absent steps
        // are not skipped.
        Object id = TestRecords.save("mps_orderpool_runlog", "needrunsteps_tag",
                "{\"x.A\":false,\"x.B\":\"FALSE\",\"x.C\":true}").getPkValue();
        DynamicObject log = OrderPoolUtils.loadRunLog("mps_orderpool_runlog", (Long) id);
        assertTrue(OrderPoolUtils.isStepNeedSkip(log, "x.A"));
        assertTrue(OrderPoolUtils.isStepNeedSkip(log, "x.B"));
        assertFalse(OrderPoolUtils.isStepNeedSkip(log, "x.C"));
        assertFalse(OrderPoolUtils.isStepNeedSkip(log, "x.D"));
        // Malformed JSON and a null log both mean the step is not skipped, with no exception.
        assertFalse(OrderPoolUtils.isStepNeedSkip(TestRecords.build("mps_orderpool_runlog", "needrunsteps_tag", "{bad"), "x.A"));
        assertFalse(OrderPoolUtils.isStepNeedSkip(null, "x.A"));
    }

    @Test
    void deliverLeadTimeFillsOnlyZeros() {
        List<DynamicObject> orders = Arrays.asList(TestRecords.build("mps_orderpoolmodel", "deliverleadtime", 0),
                TestRecords.build("mps_orderpoolmodel", "deliverleadtime", 5));
        // A ship lead time of 0 leaves zero lead times as they are; 3 fills only the order at 0
        // and keeps the 5.
        OrderPoolUtils.fillDeliverLeadTime(orders, plan("shipleadtime", 0));
        assertEquals(0, orders.get(0).getInt("deliverleadtime"));
        OrderPoolUtils.fillDeliverLeadTime(orders, plan("shipleadtime", 3));
        assertEquals(3, orders.get(0).getInt("deliverleadtime"));
        assertEquals(5, orders.get(1).getInt("deliverleadtime"));
    }
}
