/*
 * Tests that SceneCommonCfgHelper.loadCfg returns the enabled mps_scenecommoncfg of a form. It
 * returns null when the form has only disabled configs, has none, or the form id is blank.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.mmc.mps.common.TestRecords;

class SceneCommonCfgHelperTest {

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        TestRecords.save("bos_formmeta", "id", "f1", "number", "f1");
        TestRecords.save("bos_formmeta", "id", "f2", "number", "f2");
        // off1 is saved before on1, so the enabled config must be picked despite coming second.
        TestRecords.save("mps_scenecommoncfg", "number", "off1", "belongform", "f1", "enable", "0");
        TestRecords.save("mps_scenecommoncfg", "number", "on1", "belongform", "f1", "enable", "1", "bizorgkey", "org");
        TestRecords.save("mps_scenecommoncfg", "number", "off2", "belongform", "f2", "enable", "0");
    }

    @Test
    void enabledConfigOfForm() {
        assertEquals("org", SceneCommonCfgHelper.loadCfg("f1").getString("bizorgkey"));
        assertNull(SceneCommonCfgHelper.loadCfg("f2"));
        assertNull(SceneCommonCfgHelper.loadCfg("f3"));
        assertNull(SceneCommonCfgHelper.loadCfg(" "));
    }
}
