/*
 * Tests which order statuses MpsOrderStatusCfgViewHelper lets each form show. The tests expect
 * only the enabled mps_orderstatuscfg of the current org with desentity mps_orderpoolmodel to
 * count. Each row of that config carries three flags. The first flag feeds mps_orderpoolmodel, the
 * second mps_orderpoolpromise and the third mps_sceneorderpoolmodel.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

class MpsOrderStatusCfgViewHelperTest {

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        // The current org is 1, which selects the config; the config of org 2 must be ignored.
        RequestContext.get().setOrgId(1L);
        for (long id = 1; id <= 3; id++) {
            TestRecords.save("mps_orderstatus", "id", id, "number", "S" + id);
        }
        // disabled, of another org, or for another entity: these would show every status everywhere
        boolean[][] all = {{true, true, true}, {true, true, true}, {true, true, true}};
        saveCfg(1L, "0", "mps_orderpoolmodel", all);
        saveCfg(2L, "1", "mps_orderpoolmodel", all);
        saveCfg(1L, "1", "mps_other", all);
        saveCfg(1L, "1", "mps_orderpoolmodel", new boolean[][]{{true, false, true}, {true, true, false}, {false, false, false}});
    }

    /**
     * Row i gets status id i+1, so the flags of row i decide whether status S(i+1) shows.
     */
    private static void saveCfg(long org, String enable, String desEntity, boolean[][] flags) {
        DynamicObject cfg = TestRecords.build("mps_orderstatuscfg", "createorg", org, "enable", enable, "desentity", desEntity);
        for (int i = 0; i < flags.length; i++) {
            DynamicObject row = cfg.getDynamicObjectCollection("entryentity").addNew();
            row.set("orderstatus", (long) i + 1);
            row.set("orderprocessviewctrl", flags[i][0]);
            row.set("orderpromiseviewctrl", flags[i][1]);
            row.set("fulfillviewctrl", flags[i][2]);
        }
        RecordStore.save(cfg);
    }

    @Test
    void statusIdsPerForm() {
        Map<String, Set<Long>> expected = new HashMap<>();
        expected.put("mps_orderpoolmodel", new HashSet<>(Arrays.asList(1L, 2L)));
        expected.put("mps_orderpoolpromise", new HashSet<>(Arrays.asList(2L)));
        expected.put("mps_sceneorderpoolmodel", new HashSet<>(Arrays.asList(1L)));
        expected.put("mps_other", new HashSet<>());
        // Trace with flags {t,f,t}, {t,t,f}, {f,f,f}: the pool gets statuses 1 and 2, the promise
        // form gets 2, and the scene form gets 1. mps_other still gets a key, with an empty set,
        // even though a config with that desentity exists.
        assertEquals(expected, MpsOrderStatusCfgViewHelper.getStatusIdsForMultipleFormIds(
                Arrays.asList("mps_orderpoolmodel", "mps_orderpoolpromise", "mps_sceneorderpoolmodel", "mps_other")));
        assertEquals(new HashSet<>(Arrays.asList(2L)), MpsOrderStatusCfgViewHelper.getStatusNumbersByFormId("mps_orderpoolpromise"));
        // An empty form id or a null list yields empty results rather than null.
        assertTrue(MpsOrderStatusCfgViewHelper.getStatusNumbersByFormId("").isEmpty());
        assertTrue(MpsOrderStatusCfgViewHelper.getStatusIdsForMultipleFormIds(null).isEmpty());
    }
}
