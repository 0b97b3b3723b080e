/*
 * Tests DataCardHelper, ConditionHelper and SceneCommonHelper against a small order pool. The pool
 * has five orders over two orgs with mixed statuses and quantities. The current user may use O1
 * for the pool, and O1 and O2 for mrp_definitionexception. Conditions are written as the JSON
 * filterRow arrays a card stores. The helpers turn them into counts, QFilters and readable text,
 * and combine them with data permissions. The tests also check the card display properties and
 * Base64 CSS, and round-trip QFilters through their string form.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.mmc.mps.common.TestRecords;

public class DataCardConditionTest {

    private static final String POOL = "mps_orderpoolmodel";

    /**
     * Primary keys of the three orgs saved in setUp; o3 has no orders and no permissions.
     */
    private long o1;

    private long o2;

    private long o3;

    @BeforeEach
    public void setUp() {
        TestRecords.reset();
        o1 = org("O1");
        o2 = org("O2");
        o3 = org("O3");
        // The quantities are chosen so that the thresholds split the orders. Of the status C
        // orders, P1 (20), P4 (50) and P5 (11) are above 10. P2 (5) is below it, and P3 has status
        // A.
        order("P1", o1, "C", "20");
        order("P2", o1, "C", "5");
        order("P3", o1, "A", "30");
        order("P4", o2, "C", "50");
        order("P5", o1, "C", "11");
        long user = (Long) TestRecords.save("bos_user", "number", "U1", "name", "U1").getPkValue();
        RequestContext.get().setCurrUserId(user);
        TestRecords.save("bos_devportal_bizapp", "number", "mps", "name", "mps");
        // The pool permission covers only O1, so the bill-list filter keeps P1, P2, P3 and P5 and
        // drops P4, which belongs to O2.
        TestRecords.save("perm_userperm", "user", user, "org", o1, "entitytype", POOL);
        TestRecords.save("perm_userperm", "user", user, "org", o2, "entitytype", "mrp_definitionexception");
        TestRecords.save("perm_userperm", "user", user, "org", o1, "entitytype", "mrp_definitionexception");
    }

    private long org(String number) {
        return (Long) TestRecords.save("bos_org", "number", number, "name", number).getPkValue();
    }

    private void order(String orderno, long org, String status, String qty) {
        TestRecords.save(POOL, "orderno", orderno, "org", org, "billstatus", status, "orderqty", new BigDecimal(qty));
    }

    /**
     * Builds one filter row with compareType and logic given as codes, and with optional opening
     * and closing brackets. The parsed description shows that a row's logic joins it to the next
     * row: "1" reads as OR and "0" as AND.
     */
    private static String row(String field, String type, String value, String logic, String left, String right) {
        return String.format("{\"fieldName\":\"%s\",\"compareType\":\"%s\",\"value\":[{\"value\":\"%s\"}],"
                + "\"logic\":\"%s\",\"leftBracket\":\"%s\",\"rightBracket\":\"%s\"}", field, type, value, logic, left, right);
    }

    private static String rows(String... rows) {
        return "{\"filterRow\":[" + String.join(",", rows) + "]}";
    }

    /**
     * card wraps the rows under filterCondition, the shape that calFilterDataCard and
     * getDataCardFilter read. rows alone is the shape stored in a special data permission's
     * condition.
     */
    private static String card(String... rows) {
        return "{\"filterCondition\":" + rows(rows) + "}";
    }

    /**
     * Returns orderno for the pool or number for other entities, sorted by that field so that
     * assertions compare ordered lists. A null filter queries every record.
     */
    private static List<String> numbers(String entity, QFilter filter) {
        List<String> result = new ArrayList<>();
        String field = POOL.equals(entity) ? "orderno" : "number";
        for (DynamicObject row : QueryServiceHelper.query(entity, field, filter == null ? null : filter.toArray(), field)) {
            result.add(row.getString(field));
        }
        return result;
    }

    @Test
    public void countsFilterCardOrdersUnderBaseFilter() {
        // Trace: status C with qty above 10 matches P1, P4 and P5. The O1 base filter removes P4
        // and leaves 2; with no base filter the count is 3.
        String cond = card(row("billstatus", "0", "C", "0", "", ""), row("orderqty", "2", "10", "0", "", ""));
        assertEquals(2, DataCardHelper.calFilterDataCard(cond, POOL, new QFilter("org.id", "=", o1)));
        assertEquals(3, DataCardHelper.calFilterDataCard(cond, POOL, null));
        // A blank entity gives a count of 0 and a null filter instead of failing.
        assertEquals(0, DataCardHelper.calFilterDataCard(cond, " ", null));
        assertNull(DataCardHelper.getDataCardFilter(" ", POOL));
        // Only card type "1" counts as a filter card; "2" and null do not.
        assertTrue(DataCardHelper.isFilterCard("1"));
        assertFalse(DataCardHelper.isFilterCard("2"));
        assertFalse(DataCardHelper.isFilterCard(null));
    }

    @Test
    public void conditionWithBracketsAndOrGivesTextAndFilter() {
        String cond = card(row("billstatus", "0", "A", "1", "(", ""), row("orderqty", "3", "20", "0", "", ")"),
                row("org", "8", String.valueOf(o1), "0", "", ""));
        // The description shows display names and words for the codes, keeps the brackets, and
        // prints the org value as its raw id.
        assertEquals("(单据状态 等于 A 或者 订单数量 大于等于 20) 并且 计划组织 在列表中 " + o1,
                ConditionHelper.parseConditionDesc(EntityMetadataCache.getDataEntityType(POOL), cond));
        // (status A or qty ≥ 20) and org in O1 matches P1 (C, 20) and P3 (A, 30). P4 has 50 but
        // belongs to O2.
        assertEquals(Arrays.asList("P1", "P3"), numbers(POOL, DataCardHelper.getDataCardFilter(cond, POOL)));
        // A null entity type or an empty condition gives an empty description, and a null
        // condition gives a null QFilter.
        assertEquals("", ConditionHelper.parseConditionDesc(null, cond));
        assertEquals("", ConditionHelper.parseConditionDesc(EntityMetadataCache.getDataEntityType(POOL), ""));
        assertNull(ConditionHelper.parseQFilter(EntityMetadataCache.getDataEntityType(POOL), null));
    }

    @Test
    public void billListPermissionAddsOrgFilterToSpecialFilter() {
        // With no special permission saved, only the org permission narrows the list.
        assertEquals(Arrays.asList("P1", "P2", "P3", "P5"), numbers(POOL, DataCardHelper.getBillListDataPermFilter(POOL)));
        // A view special permission on the pool adds its condition, status A or qty ≥ 40, on top
        // of the O1 org filter. Only P3 is left, because P4 matches qty but sits in O2.
        TestRecords.save("perm_specialdataperm", "entitytype", POOL, "permitem", "view",
                "condition", rows(row("billstatus", "0", "A", "1", "", ""), row("orderqty", "3", "40", "0", "", "")));
        assertEquals(Arrays.asList("P3"), numbers(POOL, DataCardHelper.getBillListDataPermFilter(POOL)));
    }

    @Test
    public void baseDataPermissionIsLimitedToGivenPermittedOrgs() {
        for (Object[] d : new Object[][]{{"D1", o1}, {"D2", o2}, {"D3", o3}}) {
            TestRecords.save("mrp_definitionexception", "number", d[0], "createorg", d[1]);
        }
        // The tests expect the passed orgs to be narrowed to those the user may use. O2 is both
        // passed and permitted, O3 has no permission, and O1 was not passed, so only D2 remains.
        QFilter filter = DataCardHelper.getListDataPermFilterForBaseData("mrp_definitionexception", Arrays.asList(o2, o3));
        assertEquals(Collections.singletonList("D2"), numbers("mrp_definitionexception", filter));
    }

    @Test
    public void cardPropertiesFollowCodesAndSelection() {
        // For a selected card, the name and number turn white and the icon uses the selected
        // image. icondatacardloading shares the very map held under datacardname.
        Map<String, Object> on = DataCardHelper.getDataCardCustomProperties(true, "2", "3", "11", "tip");
        assertEquals("#FFFFFF", fc(on, "datacardname"));
        assertSame(on.get("datacardname"), on.get("icondatacardloading"));
        assertEquals("#FFFFFF", fc(on, "datacardnum"));
        assertTrue(((Map<?, ?>) on.get("datacardicon")).get("imageKey").toString().endsWith("yellow1_selected.png"));
        assertEquals("tip", ((Map<?, ?>) ((Map<?, ?>) on.get("datacardtips")).get("tips")).get("content"));
        // The same codes unselected give a grey name, a red number and the plain icon. A null tip
        // adds no datacardtips entry.
        Map<String, Object> off = DataCardHelper.getDataCardCustomProperties(false, "2", "3", "11", null);
        assertEquals("#4E5969", fc(off, "datacardname"));
        assertEquals("#E1453E", fc(off, "datacardnum"));
        assertTrue(((Map<?, ?>) off.get("datacardicon")).get("imageKey").toString().endsWith("yellow1.png"));
        assertFalse(off.containsKey("datacardtips"));
        // The codes "9", "6" and "5" match no style, so nothing is added at all.
        assertTrue(DataCardHelper.getDataCardCustomProperties(false, "9", "6", "5", " ").isEmpty());
    }

    private static Object fc(Map<String, Object> props, String field) {
        return ((Map<?, ?>) props.get(field)).get("fc");
    }

    @Test
    public void rowStyleIsBase64CssForKnownCodes() {
        // Rules follow list position: "1" styles child 1 and "2" styles child 3. The unknown "9"
        // produces no rule for child 2. Selected index 0 gives child 1 a white tips icon, while
        // child 3 gets grey.
        String css = style(Arrays.asList("1", "9", "2"), 0);
        assertTrue(css.startsWith("$:first-child { margin-left: 0 !important; }$:nth-child(1)::before"));
        assertTrue(css.contains("$:nth-child(1) {background-image: linear-gradient(113deg"));
        assertTrue(css.contains("$:nth-child(1) i[data-ctrl-id='datacardtips']:before {color:#FFFFFF}"));
        assertFalse(css.contains("nth-child(2)"));
        assertTrue(css.contains("$:nth-child(3) {background-image: linear-gradient(180deg, rgba(253,221,195"));
        assertTrue(css.contains("$:nth-child(3) i[data-ctrl-id='datacardtips']:before {color:#B7B7B7}"));
        // With only an unknown code and no selection, nothing is left but the first-child margin
        // rule.
        assertEquals("$:first-child { margin-left: 0 !important; }", style(Collections.singletonList("7"), -1));
    }

    /**
     * cstyles holds Base64 of UTF-8 JSON. The helper checks that its type is 0 and returns its
     * content, which is the CSS text.
     */
    private static String style(List<String> bgColors, int selected) {
        String encoded = (String) DataCardHelper.getDataCardRowCustomeStyle(bgColors, selected).get("cstyles");
        JSONObject json = JSON.parseObject(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        assertEquals(0, json.getIntValue("type"));
        return json.getString("content");
    }

    @Test
    public void savedQFiltersParseBackInOrder() {
        // The two filters nest an and, an or, a decimal and an id list, so the round trip must
        // keep structure, value types and order.
        List<QFilter> filters = Arrays.asList(new QFilter("billstatus", "=", "C").and("orderqty", ">", new BigDecimal("10")),
                new QFilter("org.id", "in", Arrays.asList(o2, o3)).or("orderno", "like", "%3"));
        List<QFilter> parsed = SceneCommonHelper.parseQFilters(SceneCommonHelper.serializeQFilters(filters));
        assertEquals(2, parsed.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(filters.get(i).toString(), parsed.get(i).toString());
            // Matching strings alone could hide a changed value type, so each parsed filter must
            // also return the same orders as its source.
            assertEquals(numbers(POOL, filters.get(i)), numbers(POOL, parsed.get(i)));
        }
        // The first filter (C and qty > 10) gives P1, P4 and P5. The second (org O2 or O3, or
        // orderno ending in 3) gives P3 and P4.
        assertEquals(Arrays.asList("P1", "P4", "P5"), numbers(POOL, parsed.get(0)));
        assertEquals(Arrays.asList("P3", "P4"),
                numbers(POOL, SceneCommonHelper.parseQFilter(SceneCommonHelper.serializeQFilter(filters.get(1)))));
        // Edge cases: null serializes to "", a blank string parses to an empty list, and an empty
        // string parses to a null filter.
        assertEquals("", SceneCommonHelper.serializeQFilter(null));
        assertTrue(SceneCommonHelper.parseQFilters(" ").isEmpty());
        assertNull(SceneCommonHelper.parseQFilter(""));
    }
}
