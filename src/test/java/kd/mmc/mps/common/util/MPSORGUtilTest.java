/*
 * Tests how MPSORGUtil finds the orgs related to base data under each assignment strategy code.
 * setUp builds a use-register table for test_bdold with plain SQL, assignment records for
 * test_bdnew, a control view numbered 16 for test_bdold, and two org-structure views. For most
 * strategies the result holds create org 1 plus the required orgs that qualify, and batch calls
 * return one set per data id.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.mmc.mps.common.TestRecords;

class MPSORGUtilTest {

    /**
     * Two entity types carrying the same assignments in different places: a use-register table for
     * OLD and assignment records for NEW.
     */
    private static final String OLD = "test_bdold";
    private static final String NEW = "test_bdnew";
    /**
     * Orgs the caller requires; org 6 is assigned but not required, so it never shows up in
     * results.
     */
    private static final Set<Long> REQUIRED = set(5L, 7L);

    /**
     * One instance per test; the second test checks how it caches the view lookup.
     */
    private final MPSORGUtil util = new MPSORGUtil();

    @BeforeEach
    void setUp() throws Exception {
        TestRecords.reset();
        try (Connection conn = DB.getConnection(); Statement st = conn.createStatement()) {
            st.execute("drop table if exists t_test_bdoldUseReg");
            st.execute("create table t_test_bdoldUseReg (fdataid bigint, fuseorgid bigint, fisassign char(1))");
            // Row (11, 5, '0') is registered but not assigned, so org 5 is not returned for data
            // 11.
            st.execute("insert into t_test_bdoldUseReg values (10, 5, '1'), (10, 6, '1'), (11, 7, '1'), (11, 5, '0'), (12, 5, '1')");
        }
        long[][] assigns = {{10, 5}, {10, 6}, {11, 7}, {12, 5}};
        for (long[] a : assigns) {
            TestRecords.save("bd_basedataassign", "entitytype", NEW, "dataid", a[0], "useorg", a[1]);
        }
        TestRecords.save("bos_org_viewschema", "id", 1001L, "number", "16");
        TestRecords.save("bos_org_viewschema", "id", 1002L, "number", "15");
        TestRecords.save("bd_basedataview", "id", 1L, "basedata", OLD, "ctrlview", 1001L);
        // Rows are view, org and parent: in view 1001 orgs 2 and 4 sit under 1 and org 3 under 2,
        // while view 1002 holds only org 9 under 1.
        long[][] structure = {{1001, 2, 1}, {1001, 3, 2}, {1001, 4, 1}, {1002, 9, 1}};
        for (long[] s : structure) {
            TestRecords.save("bos_org_structure", "view", s[0], "org", s[1], "parent", s[2]);
        }
    }

    private static Set<Long> set(Long... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static Map<Long, Set<Long>> expected(Set<Long> of10, Set<Long> of11) {
        Map<Long, Set<Long>> map = new HashMap<>();
        map.put(10L, of10);
        map.put(11L, of11);
        return map;
    }

    private static Map<Long, Set<Long>> pks() {
        return Collections.singletonMap(1L, set(10L, 11L));
    }

    @Test
    void assignedOrgsFromUseRegTableOrAssignService() {
        Map<Long, Set<Long>> want = expected(set(1L, 5L), set(1L, 7L));
        // Strategies 1 and 2 give the same result from either store: create org 1 plus the
        // required orgs assigned to each data id.
        assertEquals(want, util.batchGetRelationOrg(pks(), OLD, "1", REQUIRED));
        assertEquals(want, util.batchGetRelationOrg(pks(), NEW, "2", REQUIRED));
        assertEquals(set(1L, 7L), util.getRelationOrg(1L, 11L, OLD, "2", REQUIRED));
        assertEquals(set(1L, 5L), util.getRelationOrg(1L, 10L, NEW, "1", REQUIRED));
    }

    @Test
    void controlRangeTakesRequiredSubordinatesInCachedView() {
        Set<Long> required = set(3L, 9L);
        // Strategy 6 takes the required orgs below create org 1 in the control view; in view 1001
        // that is org 3, a grandchild, while 9 is absent.
        assertEquals(expected(set(1L, 3L), set(1L, 3L)), util.batchGetRelationOrg(pks(), OLD, "6", required));
        // After the base data moves to view 1002, the same instance still answers from view 1001,
        // while a new instance sees org 9.
        TestRecords.save("bd_basedataview", "id", 1L, "basedata", OLD, "ctrlview", 1002L);
        assertEquals(set(1L, 3L), util.getRelationOrg(1L, 10L, OLD, "6", required));
        assertEquals(set(1L, 9L), new MPSORGUtil().getRelationOrg(1L, 10L, OLD, "6", required));
    }

    @Test
    void otherStrategiesAndMissingView() {
        // Strategy 5 returns a new set equal to the required orgs and strategy 3 returns only the
        // create org, while in batch form both give an empty map.
        Set<Long> copy = util.getRelationOrg(1L, 10L, OLD, "5", REQUIRED);
        assertEquals(REQUIRED, copy);
        assertNotSame(REQUIRED, copy);
        assertEquals(set(1L), util.getRelationOrg(1L, 10L, OLD, "3", REQUIRED));
        assertTrue(util.batchGetRelationOrg(pks(), OLD, "5", REQUIRED).isEmpty());
        assertTrue(util.batchGetRelationOrg(pks(), OLD, "3", REQUIRED).isEmpty());
        assertEquals("16", MPSORGUtil.getCtrlViewByEntityType(OLD));
        // An entity type with no view record gives an empty string.
        assertEquals("", MPSORGUtil.getCtrlViewByEntityType(NEW));
    }
}
