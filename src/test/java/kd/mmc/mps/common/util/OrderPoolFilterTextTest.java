/*
 * Checks how OrderPoolUtils renders a serialized FilterCondition on the order pool entity as
 * readable text, and how convertFilterCondition rewrites a formula row in place. CONDITION holds
 * three rows: a formula row on order quantity that opens a bracket, a bill status row that closes
 * it, and a plain order quantity comparison. setUp clears the shared TestRecords store before each
 * test.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.filter.SimpleFilterRow;
import kd.mmc.mps.common.TestRecords;

public class OrderPoolFilterTextTest {

    private static final String POOL = "mps_orderpoolmodel";

    private static final String CONDITION = "{\"filterRow\":["
            + "{\"fieldName\":\"orderqty_mmc_formula\",\"compareType\":\"0\",\"value\":[{\"value\":\"\\\"@this\\\"  >  10\"}],"
            + "\"logic\":\"1\",\"leftBracket\":\"(\",\"rightBracket\":\"\"},"
            + "{\"fieldName\":\"billstatus\",\"compareType\":\"0\",\"value\":[{\"value\":\"C\"}],\"logic\":\"0\","
            + "\"leftBracket\":\"\",\"rightBracket\":\")\"},"
            + "{\"fieldName\":\"orderqty\",\"compareType\":\"4\",\"value\":[{\"value\":\"100\"}]}]}";

    @BeforeEach
    public void setUp() {
        TestRecords.reset();
    }

    @Test
    public void translatesConditionWithFormulaRowAndBrackets() {
        // The formula row renders as caption, formula word and the expression with @this replaced
        // by the caption. Each row's logic value picks the word joining it to the next row: "1"
        // gives 或者 and "0" gives 并且.
        assertEquals("(订单数量 计算公式 订单数量 > 10  或者 单据状态 等于 C)并且 订单数量 小于 100 ",
                OrderPoolUtils.translateJsonString(CONDITION, POOL));
        // Blank JSON or an empty entity name yields null rather than empty text.
        assertNull(OrderPoolUtils.translateJsonString(" ", POOL));
        assertNull(OrderPoolUtils.translateJsonString(CONDITION, ""));
    }

    @Test
    public void formulaRowIsRewrittenAndBracketsRestored() {
        FilterCondition condition = SerializationUtils.fromJsonString(CONDITION, FilterCondition.class);
        // Mutates the parsed condition's rows directly; nothing is returned.
        OrderPoolUtils.convertFilterCondition(condition, EntityMetadataCache.getDataEntityType(POOL));
        List<SimpleFilterRow> rows = condition.getFilterRow();
        // The formula row gets compare type "37", the field name without the suffix and an empty
        // value list, while its bracket stays in place.
        assertEquals("37", rows.get(0).getCompareType());
        assertEquals("orderqty", rows.get(0).getFieldName());
        assertTrue(rows.get(0).getValue().isEmpty());
        assertEquals("(", rows.get(0).getLeftBracket());
        assertEquals(")", rows.get(1).getRightBracket());
        // A row without the suffix keeps its compare type.
        assertEquals("4", rows.get(2).getCompareType());
    }

    @Test
    public void longTextIsCut() {
        StringBuilder value = new StringBuilder();
        // A 2100-character value makes the rendered text exceed the length at which it is cut.
        for (int i = 0; i < 2100; i++) {
            value.append('x');
        }
        String text = OrderPoolUtils.translateJsonString("{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"0\","
                + "\"value\":[{\"value\":\"" + value + "\"}]}]}", POOL);
        // The cut text, including its trailing "...", is 1993 characters long.
        assertEquals(1993, text.length());
        assertTrue(text.startsWith("单据状态 等于 xxx") && text.endsWith("x..."));
    }
}
