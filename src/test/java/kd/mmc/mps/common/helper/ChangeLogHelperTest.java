/*
 * Tests how ChangeLogHelper collects the changed fields of a bill from its change logs. setUp
 * registers the forms and links each source form to a log entity through plat_changemodel records.
 * It then saves logs whose rows are (entry key, row id, field) triples. The helper is expected to
 * pick one log for the bill and group its fields: head fields go under "HEAD" with row "0", and
 * entry fields are grouped by entry and then by row id.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

class ChangeLogHelperTest {

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        for (String form : new String[]{"mps_orderpoolmodel", "tst_bill", "tst_xbilllog"}) {
            TestRecords.save("bos_entityobject", "id", form, "number", form);
        }
        // The two change models differ only in their enable value. The tests expect
        // mps_orderpoolmodel to keep reading plat_xbilllog, while tst_bill reads tst_xbilllog.
        TestRecords.save("plat_changemodel", "srcbill", "mps_orderpoolmodel", "xbilllog", "tst_xbilllog", "enable", "B");
        TestRecords.save("plat_changemodel", "srcbill", "tst_bill", "xbilllog", "tst_xbilllog", "enable", "C");
        saveLog("plat_xbilllog", 500L, 9L, 3, "", "", "remark");
        saveLog("plat_xbilllog", 501L, 7L, 5, "", "", "billno");
        // the newest log of bill 500 has a lower version than the one before
        saveLog("plat_xbilllog", 500L, 8L, 2, "", "", "qty", "", null, "price",
                "entryentity", "7", "material", "entryentity", "7", "unit", "entryentity", "8", "date");
        saveLog("tst_xbilllog", 500L, 8L, 1, "", "", "status");
    }

    /**
     * Rows come in threes. An empty entry key lands under HEAD with row "0" whether its row id is
     * "" or null, which is how the newest log of bill 500 yields qty and price there.
     */
    private static void saveLog(String entity, long srcBillId, long xbillId, int version, String... rows) {
        DynamicObject log = TestRecords.build(entity, "srcbillid", srcBillId, "xbillid", xbillId, "srcbillversion", version);
        for (int i = 0; i < rows.length; i += 3) {
            DynamicObject row = log.getDynamicObjectCollection("entryentity").addNew();
            row.set("entrykey", rows[i]);
            row.set("rowid", rows[i + 1]);
            row.set("fieldkey", rows[i + 2]);
        }
        RecordStore.save(log);
    }

    private static Map<String, Map<String, List<String>>> head(String... fields) {
        Map<String, Map<String, List<String>>> map = new HashMap<>();
        map.computeIfAbsent("HEAD", k -> new HashMap<>()).put("0", Arrays.asList(fields));
        return map;
    }

    @Test
    void newestVersionGroupedByEntryAndRow() {
        Map<String, Map<String, List<String>>> expected = head("qty", "price");
        Map<String, List<String>> entry = new HashMap<>();
        entry.put("7", Arrays.asList("material", "unit"));
        entry.put("8", Arrays.asList("date"));
        expected.put("entryentity", entry);
        // Without an xbill id, the log saved last for bill 500 is expected (xbill 8, version 2),
        // not the one with the higher version 3. Passing xbill 9 selects that log alone.
        assertEquals(expected, ChangeLogHelper.getLogFields4XBill(500L, null, "mps_orderpoolmodel"));
        assertEquals(head("remark"), ChangeLogHelper.getLogFields4XBill(500L, 9L, "mps_orderpoolmodel"));
        // A bill with no logs, or a null bill id, gives an empty map rather than null.
        assertTrue(ChangeLogHelper.getLogFields4XBill(502L, null, "mps_orderpoolmodel").isEmpty());
        assertTrue(ChangeLogHelper.getLogFields4XBill(null, null, "mps_orderpoolmodel").isEmpty());
    }

    @Test
    void changeModelOwnLogEntity() {
        // The change model of tst_bill names tst_xbilllog, so only that entity's log is read, even
        // though plat_xbilllog also holds logs for bill id 500.
        assertEquals(head("status"), ChangeLogHelper.getLogFields4XBill(500L, null, "tst_bill"));
    }
}
