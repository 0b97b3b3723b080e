/*
 * Checks the two sources of exception definitions: records read per org through ExceptionUtils,
 * and the built-in ExceptionInfo catalogue looked up by code.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

import kd.mmc.mps.common.TestRecords;
import kd.mmc.mps.common.enums.ExceptionInfo;

public class ExceptionUtilsTest {

    /**
     * Saves one exception definition for an org; the red and green lights are always opposite, and
     * the description is d plus the number.
     */
    private static void definition(long org, String number, String name, boolean red, int priority) {
        TestRecords.save("mrp_definitionexception", "createorg", org, "number", number, "name", name, "group", "BOM",
            "description", "d" + number, "isredlight", red, "isyellowlight", false, "isgreenlight", !red, "isshow", true,
            "priority", priority);
    }

    @Test
    void anOrgsDefinitionsComeBackAsJsonByNumber() {
        TestRecords.reset();
        definition(1L, "30", "no BOM", true, 5);
        definition(1L, "87", "BOM expired", false, 24);
        definition(2L, "30", "other org", false, 9);
        definition(2L, "99", "other org only", false, 1);
        // Only org 1's rows come back, keyed by number, even though org 2 also has a number 30.
        Map<String, JSONObject> map = ExceptionUtils.getExceptionInfoMap(1L);
        assertEquals("[30, 87]", new TreeMap<>(map).keySet().toString());
        // Every field value, including the booleans and the priority, is held as a string in the
        // JSON.
        assertEquals("{\"description\":\"d30\",\"group\":\"BOM\",\"isgreenlight\":\"false\",\"isredlight\":\"true\","
            + "\"isshow\":\"true\",\"isyellowlight\":\"false\",\"name\":\"no BOM\",\"number\":\"30\",\"priority\":\"5\"}",
            new JSONObject(new TreeMap<>(map.get("30"))).toJSONString());
        // An org with no definitions gives an empty map.
        assertTrue(ExceptionUtils.getExceptionInfoMap(3L).isEmpty());
    }

    @Test
    void catalogueEntryIsFoundByItsExactCode() {
        ExceptionInfo info = ExceptionInfo.fromCode("87");
        assertEquals(ExceptionInfo.CODE_87, info);
        assertEquals("BOM已经失效|BOM例外|0|0|1|24", String.join("|", info.getName(), info.getGroup(),
            info.getRedLight(), info.getYellowLight(), info.getGreenLight(), info.getPriority()));
        // fromCode matches the code text exactly: a leading zero or space, an unknown code, a
        // blank and null all give null.
        for (String code : new String[]{"087", " 87", "92", " ", null}) {
            assertNull(ExceptionInfo.fromCode(code), code);
        }
    }
}
