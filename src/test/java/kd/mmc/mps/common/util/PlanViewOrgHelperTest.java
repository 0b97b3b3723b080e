/*
 * Checks that getOrgIdsByPlanView returns only orgs of the PLAN_VIEW structure that are control
 * units: org 12 is not a control unit, and org 14 and the second org 11 row belong to view 7.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import kd.mmc.mps.common.TestRecords;

public class PlanViewOrgHelperTest {

    private static final long PLAN_VIEW = 914427355726916608L;

    @Test
    void controlUnitsOfThePlanViewOnly() {
        TestRecords.reset();
        Object[][] nodes = {{PLAN_VIEW, 11L, true}, {PLAN_VIEW, 12L, false}, {PLAN_VIEW, 13L, true}, {7L, 14L, true}, {7L, 11L, true}};
        for (Object[] node : nodes) {
            TestRecords.save("bos_org_structure", "view", node[0], "org", node[1], "isctrlunit", node[2]);
        }
        assertEquals(new HashSet<>(Arrays.asList(11L, 13L)), PlanViewOrgHelper.getOrgIdsByPlanView());
    }
}
