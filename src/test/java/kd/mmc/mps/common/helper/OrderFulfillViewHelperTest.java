/*
 * Tests the fulfilment view built for one order line, given as order number and sequence, under
 * one org. The steps come from the org's enabled pool status config, sorted by statusseq. Each lot
 * of the line gets a history that marks steps as completed, in-progress, on-hold or pending. A
 * step's date is taken from the order field that its config row names. The view also lists each
 * lot's current status.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

class OrderFulfillViewHelperTest {

    private static final String POOL = "mps_orderpoolmodel";

    @BeforeEach
    void setUp() throws Exception {
        // Statuses 10 to 13 get names, and those names become the node names of the flow.
        TestRecords.reset();
        String[] names = {"挂起", "下达", "开工", "完工"};
        for (int i = 0; i < names.length; i++) {
            TestRecords.save("mps_orderstatus", "id", 10L + i, "number", "S" + i, "name", names[i]);
        }
        // another org's config, saved first: it would make status 12 the first step
        saveCfg(2L, "1", POOL, new Object[][]{{1, 12L, null}});
        // the org's disabled config and its config of another entity, saved first too
        saveCfg(1L, "0", POOL, new Object[][]{{1, 13L, null}});
        saveCfg(1L, "1", "mps_orderpoolpromise", new Object[][]{{1, 13L, null}});
        // rows out of order: the view sorts them by statusseq
        saveCfg(1L, "1", POOL, new Object[][]{{2, 12L, "planstartdate"}, {0, 10L, null}, {3, 13L, null}, {1, 11L, "planfinishdate"}});
        // Line MO1/1 has two lots: L1 at status 12 with both date fields set, and L2 at status 10,
        // on hold, with only planfinishdate. L9 belongs to line MO1/2 and must not appear.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        TestRecords.save("mps_orderpoolmodel", "orderno", "MO1", "orderseq", "1", "lot", "L1", "orderstatus", 12L,
                "planfinishdate", f.parse("2024-03-01"), "planstartdate", f.parse("2024-03-05"));
        TestRecords.save("mps_orderpoolmodel", "orderno", "MO1", "orderseq", "2", "lot", "L9", "orderstatus", 13L);
        TestRecords.save("mps_orderpoolmodel", "orderno", "MO1", "orderseq", "1", "lot", "L2", "orderstatus", 10L,
                "holdtype", "A", "planfinishdate", f.parse("2024-04-02"));
    }

    /**
     * Each row is (statusseq, status id, date field); a null date field leaves that step without a
     * date.
     */
    private static void saveCfg(long org, String enable, String entity, Object[][] rows) {
        DynamicObject cfg = TestRecords.build("mps_orderstatuscfg", "createorg", org, "enable", enable, "desentity", entity);
        for (Object[] r : rows) {
            DynamicObject row = cfg.getDynamicObjectCollection("entryentity").addNew();
            row.set("statusseq", r[0]);
            row.set("orderstatus", r[1]);
            row.set("datefield", r[2]);
        }
        RecordStore.save(cfg);
    }

    /**
     * Builds a HashMap from key/value pairs so that expected maps compare by content.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    void fullViewOfOneOrderLine() {
        // The nodes are the steps with seq 1 to 3, and nodeIndex is the seq. The seq 0 row (status
        // 10) is not listed as a node.
        Map<String, Object> view = OrderFulfillViewHelper.buildFullViewData("MO1", "1", 1L);
        assertEquals(Arrays.asList(m("nodeIndex", 1L, "nodeName", "下达"), m("nodeIndex", 2L, "nodeName", "开工"),
                m("nodeIndex", 3L, "nodeName", "完工")), view.get("flowSteps"));
        // For L1 at status 12, the test expects steps 1 and 2 completed, dated from planfinishdate
        // (03-01) and planstartdate (03-05) in MM-dd form. Step 3 is expected in-progress with an
        // empty date.
        List<Map<String, Object>> l1 = Arrays.asList(m("status", "completed", "date", "03-01"),
                m("status", "completed", "date", "03-05"), m("status", "in-progress", "date", ""));
        // L2 is at status 10 with hold type A. Its first step is expected on-hold, dated 04-02
        // from planfinishdate, and the other steps pending.
        List<Map<String, Object>> l2 = Arrays.asList(m("status", "on-hold", "date", "04-02"),
                m("status", "pending", "date", ""), m("status", "pending", "date", ""));
        assertEquals(Arrays.asList(m("lot", "L1", "history", l1), m("lot", "L2", "history", l2)), view.get("timelineData"));
        List<?> current = (List<?>) view.get("currentStatusData");
        assertEquals(2, current.size());
        // There is one current-status entry per lot, in timeline order; the L2 entry carries its
        // hold type as suspendType.
        assertEquals(m("lot", "L2", "suspendType", "A"), current.get(1));
    }

    @Test
    void emptyView() {
        // The empty view has the same three keys as a full one, each holding an empty list.
        assertEquals(m("flowSteps", new ArrayList<>(), "timelineData", new ArrayList<>(), "currentStatusData",
                new ArrayList<>()), OrderFulfillViewHelper.buildEmptyViewData());
        // an org that no config is visible to
        assertEquals(OrderFulfillViewHelper.buildEmptyViewData(), OrderFulfillViewHelper.buildFullViewData("MO1", "1", 3L));
    }
}
