/*
 * Tests StatusRuleFetchDataUtils, which turns a status rule's match and write entries into a query
 * over the source entity, computes each write column by its convert type, and builds filters and
 * match keys. setUp registers the order pool entity and saves five orders A to E with material,
 * quantity, ship date and lot. rule() assembles and reloads a rule from small arrays, and rows()
 * renders a DataSet as comma-joined strings so results can be compared as text.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.orm.impl.RecordStore;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.mmc.mps.common.TestRecords;

public class StatusRuleFetchDataUtilsTest {

    private static final String POOL = "mps_orderpoolmodel";

    /**
     * Compare type "2" renders as greater-than, as the source filter text checked in
     * filtersAndMergeMapping shows.
     */
    private static final String QTY_GT_0 = "{\"filterRow\":[{\"fieldName\":\"orderqty\",\"compareType\":\"2\",\"value\":[{\"value\":\"0\"}]}]}";

    /**
     * A fixed timestamp shared by most orders; rows() prints it as D.
     */
    private static final Date D = new Date(1704153600000L);

    /**
     * Primary keys of the five saved orders, in save order A to E.
     */
    private final Object[] ids = new Object[5];

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        TestRecords.save("bos_entityobject", "id", POOL, "number", POOL);
        // Order D has no ship date and order E has quantity 0, so E fails the source filter; order
        // C (index 2) is saved with an empty lot.
        Object[][] orders = {{"A", 5L, "4", D}, {"B", 5L, "20", D}, {"C", 7L, "12", D}, {"D", 9L, "30", null}, {"E", 5L, "0", D}};
        for (int i = 0; i < orders.length; i++) {
            ids[i] = TestRecords.save(POOL, "orderno", orders[i][0], "material", orders[i][1],
                    "orderqty", new BigDecimal((String) orders[i][2]), "reqshipdate", orders[i][3],
                    "lot", i == 2 ? "" : "L").getPkValue();
        }
    }

    /**
     * Called by name from the CUSTOM formula in fullRule with orderno and orderqty, so order C
     * with 12 yields C:12.
     */
    public static String tag(String orderNo, BigDecimal qty) {
        return orderNo + ":" + qty.intValue();
    }

    // rows: {source field, dest field, convert type, expression or raw JSON}
    private DynamicObject rule(String[][] match, String[][] write) {
        // The destination filter swaps in compare type "4" and value 15, which selects orders A, C
        // and E (quantities 4, 12 and 0) in filtersAndMergeMapping.
        DynamicObject rule = TestRecords.build("mps_statusrule", "number", "R1", "name", "规则1", "srcentity", POOL,
                "desentity", POOL, "srcfiltertxt_tag", QTY_GT_0,
                "desfiltertxt_tag", QTY_GT_0.replace("\"2\"", "\"4\"").replace("\"0\"", "\"15\""));
        // Pass 0 fills matchentry with m-prefixed fields and pass 1 fills writeentry with
        // w-prefixed fields.
        for (int e = 0; e < 2; e++) {
            String p = e == 0 ? "m" : "w";
            for (String[] m : e == 0 ? match : write) {
                DynamicObject row = rule.getDynamicObjectCollection(e == 0 ? "matchentry" : "writeentry").addNew();
                row.set(p + "sourcefieldflag", m[0]);
                row.set(p + "destfieldflag", m[1]);
                row.set(p + "converttype", m[2]);
                // Null and raw JSON are stored as they are; anything else is wrapped as an
                // expression object.
                row.set(p + "calculateexc_tag", m[3] == null || m[3].startsWith("{") ? m[3] : "{\"expression\":\"" + m[3] + "\"}");
                if (e == 1) {
                    row.set("wdestentityflag", m[1]);
                    // The merge type comes from the parity of the destination name's length: qty
                    // (3) gives "1" and remark (6) gives "0".
                    row.set("wmergetype", m[1].length() % 2 + "");
                }
            }
        }
        // Saving assigns the primary key, and reloading hands the code a rule read back from the
        // store.
        return BusinessDataServiceHelper.loadSingle(RecordStore.save(rule), "mps_statusrule");
    }

    /**
     * Builds one conditional item by putting the compare type and value into QTY_GT_0 and pairing
     * that filter with the formula expression.
     */
    private static String cond(String cp, String value, String expr) {
        return "{\"condition\":{\"filterCondition\":" + QTY_GT_0.replace("\"2\"", "\"" + cp + "\"").replace("\"0\"", "\"" + value + "\"")
                + "},\"formula\":{\"expression\":\"" + expr + "\"}}";
    }

    private DynamicObject fullRule() {
        // Match rows copy material and ship date unchanged, with convert type 0 and no expression.
        String[][] match = {{"material", "material", "0", null}, {"reqshipdate", "reqshipdate", "0", null}};
        // Convert type 1 evaluates a formula, 3 stores the text as given and 2 picks among
        // conditional items. For level, B with 20 takes NOW() from the first item while A with 4
        // takes the ship date from the second; the remark item on lot matches only C, whose lot is
        // empty.
        String[][] write = {{null, "qty", "1", POOL + ".orderqty * 2"}, {null, "remarks", "3", "abc"},
                {null, "seq", "3", "12"},
                {null, "level", "2", "{\"items\":[" + cond("2", "10", "NOW()") + "," + cond("5", "10", POOL + ".reqshipdate") + "]}"},
                {null, "remark", "2", "{\"items\":[" + cond("10", "", "'NO REMARK'").replace("orderqty", "lot") + "]}"},
                {null, "code", "1", "CUSTOM('" + getClass().getName() + ".tag', orderno, orderqty)"}};
        return rule(match, write);
    }

    /**
     * Dates equal to D print as D and dates within a minute of the current time print as now;
     * BigDecimals lose trailing zeros so 8.00 prints as 8.
     */
    private static List<String> rows(DataSet ds) {
        List<String> result = new ArrayList<>();
        for (Row row : ds) {
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < ds.getRowMeta().getFieldCount(); i++) {
                Object v = row.get(i);
                if (v instanceof Date) {
                    long ms = ((Date) v).getTime();
                    v = ms == D.getTime() ? "D" : Math.abs(System.currentTimeMillis() - ms) < 60000 ? "now" : v;
                }
                cells.add(v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString() : String.valueOf(v));
            }
            result.add(String.join(",", cells));
        }
        return result;
    }

    /**
     * Lists the ids of order pool records matching the filter, in query order.
     */
    private List<Object> query(QFilter filter) {
        List<Object> result = new ArrayList<>();
        for (DynamicObject o : QueryServiceHelper.query(POOL, "id", filter.toArray())) {
            result.add(o.get("id"));
        }
        return result;
    }

    @Test
    void dataSetByModelComputesEveryMappedColumn() {
        DynamicObject rule = fullRule();
        // With a null extra filter only the rule's source filter applies, so E (quantity 0) is
        // dropped and the quantities double to 8, 40, 24 and 60.
        DataSet ds = StatusRuleFetchDataUtils.getDataSetByModel(rule, null);
        assertEquals(Arrays.asList("matchentry_material", "matchentry_reqshipdate", "writeentry_qty", "writeentry_remarks",
                "writeentry_seq", "writeentry_level", "writeentry_remark", "writeentry_code"), Arrays.asList(ds.getRowMeta().getFieldNames()));
        assertEquals(Arrays.asList("5,D,8,abc,12,D,null,A:4", "5,D,40,abc,12,now,null,B:20", "7,D,24,abc,12,now,NO REMARK,C:12",
                "9,null,60,abc,12,now,null,D:30"), rows(ds));

        // The extra filter is combined with the source filter, so only C remains because E still
        // fails quantity > 0.
        ds = StatusRuleFetchDataUtils.getDataSetByModel(rule, new QFilter("id", "in", Arrays.asList(ids[2], ids[4])));
        assertEquals(Collections.singletonList("7,D,24,abc,12,now,NO REMARK,C:12"), rows(ds));

        // reqshipdate is read by a match row and by a write row's condition: it is queried once
        List<String> oql = Arrays.asList(StatusRuleFetchDataUtils.getQueryModuleByStatusRule(rule).getOql().split(", "));
        assertEquals(new HashSet<>(oql).size(), oql.size(), oql.toString());
    }

    @Test
    void filtersAndMergeMapping() {
        DynamicObject rule = fullRule();
        // The stored filter is appended to a "1 = 1" base, and a null tag leaves only the base.
        assertEquals("1 = 1 AND (orderqty > '0')", StatusRuleFetchDataUtils.getQFilter(rule, "srcfiltertxt_tag").toString());
        assertEquals(Arrays.asList(ids[0], ids[2], ids[4]), query(StatusRuleFetchDataUtils.getQFilter(rule, "desfiltertxt_tag")));
        rule.set("srcfiltertxt_tag", null);
        assertEquals("1 = 1", StatusRuleFetchDataUtils.getQFilter(rule, "srcfiltertxt_tag").toString());
        // A TreeMap sorts the keys so the text comparison does not depend on map order.
        assertEquals("{writeentry_code=0, writeentry_level=1, writeentry_qty=1, writeentry_remark=0, writeentry_remarks=1, writeentry_seq=1}",
                new TreeMap<>(StatusRuleFetchDataUtils.getMergeFieldMapping(rule)).toString());
    }

    @Test
    void srcFilterNarrowedAndMatchKeys() {
        DynamicObject rule = fullRule();
        MainEntityType type = EntityMetadataCache.getDataEntityType(POOL);
        // The filter is narrowed by the materials of the given orders: A and B share 5 and C has
        // 7, so the result is material in (5,7).
        QFilter narrowed = StatusRuleFetchDataUtils.genSrcEntityQFilter(type,
                new QFilter("id", "in", Arrays.asList(ids[0], ids[1], ids[2])), rule);
        assertTrue(narrowed.toString().contains("AND (material in (5,7))"), narrowed.toString());
        assertEquals(Arrays.asList(ids[0], ids[1], ids[2]), query(narrowed));

        // Keys join material and ship date millis with "|". D's missing date becomes 0, and A and
        // E produce the same key, so two keys remain; a null filter gives an empty set.
        Set<String> keys = StatusRuleFetchDataUtils.collectCurrentBillMatchKeys(rule,
                new QFilter("id", "in", Arrays.asList(ids[0], ids[3], ids[4])), type);
        assertEquals(new HashSet<>(Arrays.asList("5|" + D.getTime(), "9|0")), keys);
        assertTrue(StatusRuleFetchDataUtils.collectCurrentBillMatchKeys(rule, null, type).isEmpty());
    }

    @Test
    void emptyMappingsFail() {
        // A formula write row with no expression fails with EMPTY_FIELD_CONTENT, naming the rule,
        // its id and the field.
        DynamicObject rule = rule(new String[][]{{"material", "material", "0", null}}, new String[][]{{null, "qty", "1", null}});
        KDBizException e = assertThrows(KDBizException.class, () -> StatusRuleFetchDataUtils.getDataSetByModel(rule, null));
        assertEquals("EMPTY_FIELD_CONTENT", e.getErrorCode().getCode());
        assertEquals("写事件的取数设置“规则1”（id:" + rule.getPkValue() + "）字段“qty”未设置。", e.getErrorCode().getMessage());

        // A match row with an empty expression fails in genSrcEntityQFilter with a message naming
        // the match settings.
        DynamicObject matchRule = rule(new String[][]{{null, "material", "1", "{\"expression\":\"\"}"}}, new String[0][]);
        e = assertThrows(KDBizException.class, () -> StatusRuleFetchDataUtils.genSrcEntityQFilter(
                EntityMetadataCache.getDataEntityType(POOL), new QFilter("id", "=", ids[0]), matchRule));
        assertTrue(e.getErrorCode().getMessage().startsWith("匹配设置的取数设置“规则1”"), e.getErrorCode().getMessage());

        DynamicObject none = rule(new String[0][], new String[0][]);
        assertThrows(StringIndexOutOfBoundsException.class, () -> StatusRuleFetchDataUtils.getQueryModuleByStatusRule(none));
    }

    @Test
    void formulaVariables() {
        MainEntityType type = EntityMetadataCache.getDataEntityType("mps_statusrule");
        Set<String> vars = new TreeSet<>();
        // trim(EMPTY_TO_TEXT(x, '')) compared with '' becomes x is null, and compared with != ''
        // becomes x is not null. The bare entry field gets its matchentry. prefix, while foo,
        // which is not a property, stays as written.
        assertEquals("(name is null) and (number is not null) and (matchentry.mdestfieldflag = 'a') and (srcentity.number = 'x') and (foo > 1)",
                StatusRuleFetchDataUtils.getConditionFormulaVariable("(trim(EMPTY_TO_TEXT(name, '')) = '') and "
                        + "(trim(EMPTY_TO_TEXT(number, '')) != '') and (mdestfieldflag = 'a') and (srcentity.number = 'x') and (foo > 1)", vars, type));
        // Only names found among the entity's properties are collected, sorted by the TreeSet.
        assertEquals("[matchentry.mdestfieldflag, name, number, srcentity.number]", vars.toString());
        assertTrue(StatusRuleFetchDataUtils.getAllEntityProp(type).containsKey("writeentry.wmergetype"));

        // Operators, the keywords and, or, is, null and in, the function ROUND and quoted literals
        // in either quote style are skipped.
        assertEquals(new HashSet<>(Arrays.asList("qty", "material.id", "remarks", "price")),
                StatusRuleFetchDataUtils.getFields("qty * 2 + material.id > 0 and remarks is null or ROUND(price) in ('abc', \"x\")"));
        // Only expression fields not already listed are appended, so remarks is added after a bare
        // comma and qty is not repeated.
        assertEquals("qty, material,remarks", StatusRuleFetchDataUtils.getFieldsSet("qty, material", "qty + remarks * 2"));
    }
}
