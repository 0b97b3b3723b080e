/*
 * Tests how SceneCustomCfgHelper picks a scene configuration for an app number and a user, and
 * reads its nav, tab and data-card entries. The tests expect an enabled config of the user's main
 * org to win. Otherwise an enabled default config of the app applies, which is why user 12 falls
 * back to the default for mps.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.mmc.mps.common.TestRecords;

class SceneCustomCfgHelperTest {

    /**
     * Id of the order nav row, read after the config is saved so that it matches the stored row.
     */
    private long orderNavId;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        // Users 11 and 12 have main orgs 1 and 2, and that org decides which config applies.
        TestRecords.save("bos_user", "id", 11L, "mainorg", 1L);
        TestRecords.save("bos_user", "id", 12L, "mainorg", 2L);
        TestRecords.save("bos_devportal_bizapp", "id", 100L, "number", "mps");
        TestRecords.save("bos_devportal_bizapp", "id", 101L, "number", "other");
        for (String form : new String[]{"mps_orderpoolmodel", "mps_orderpoolpromise"}) {
            TestRecords.save("bos_formmeta", "id", form, "number", form);
        }
        // saved first, so only the order by isdefault puts the org's own config ahead of it
        DynamicObject def = TestRecords.build("mps_scenecustomcfg", "createorg", 9L, "belongapp", 100L,
                "enable", "1", "isdefault", true);
        def.getDynamicObjectCollection("naventry").addNew().set("navname", "默认");
        RecordStore.save(def);
        // Org 1's disabled config, and org 2's config for the app "other", must not be picked for
        // mps.
        TestRecords.save("mps_scenecustomcfg", "createorg", 1L, "belongapp", 100L, "enable", "0", "isdefault", false);
        TestRecords.save("mps_scenecustomcfg", "createorg", 2L, "belongapp", 101L, "enable", "1", "isdefault", false);

        DynamicObject cfg = TestRecords.build("mps_scenecustomcfg", "createorg", 1L, "belongapp", 100L,
                "enable", "1", "isdefault", false);
        // The first nav has icon code "2" and two tabs; the second nav has no tabs.
        DynamicObject orders = cfg.getDynamicObjectCollection("naventry").addNew();
        orders.set("navname", "订单");
        orders.set("navicon", "2");
        orders.getDynamicObjectCollection("tabentry").addNew().set("tabname", "全部");
        orders.getDynamicObjectCollection("tabentry").addNew().set("tabname", "挂起");
        cfg.getDynamicObjectCollection("naventry").addNew().set("navname", "日历");
        // card3 names no form, so no form lookup returns it.
        addCard(cfg, "card1", "mps_orderpoolmodel");
        addCard(cfg, "card2", "mps_orderpoolpromise");
        addCard(cfg, "card3", null);
        addCard(cfg, "card4", "mps_orderpoolmodel");
        RecordStore.save(cfg);
        orderNavId = orders.getLong("id");
    }

    private static void addCard(DynamicObject cfg, String name, String form) {
        DynamicObject card = cfg.getDynamicObjectCollection("datacardentry").addNew();
        card.set("datacardname", name);
        card.set("datacardbelongform", form);
    }

    private static List<String> names(Collection<DynamicObject> rows, String field) {
        return rows == null ? null : rows.stream().map(r -> r.getString(field)).collect(Collectors.toList());
    }

    @Test
    void userOrgConfigWinsOverDefaultNavs() {
        // User 11 gets org 1's enabled config. User 12's org has nothing for mps, so the default
        // config's single nav is returned.
        assertEquals(Arrays.asList("订单", "日历"), names(SceneCustomCfgHelper.loadNavCfgs("mps", 11L), "navname"));
        assertEquals(Arrays.asList("默认"), names(SceneCustomCfgHelper.loadNavCfgs("mps", 12L), "navname"));
        // Org 2 has an enabled config for "other" but org 1 has none. A blank app number or user
        // id 0 gives false.
        assertTrue(SceneCustomCfgHelper.hasConfig("mps", 12L));
        assertTrue(SceneCustomCfgHelper.hasConfig("other", 12L));
        assertFalse(SceneCustomCfgHelper.hasConfig("other", 11L));
        assertFalse(SceneCustomCfgHelper.hasConfig(" ", 11L));
        assertFalse(SceneCustomCfgHelper.hasConfig("mps", 0L));
        // No matching config yields null rather than an empty list.
        assertNull(SceneCustomCfgHelper.loadNavCfgs("mps", 0L));
        assertNull(SceneCustomCfgHelper.loadNavCfgs("other", 11L));
        // Icon code "2" maps to a font class, and an unknown code gives "".
        assertEquals("kdfont kdfont-dingdan6", SceneCustomCfgHelper.getNavIconFontClass("2"));
        assertEquals("", SceneCustomCfgHelper.getNavIconFontClass("9"));
    }

    @Test
    void tabsOfOneNav() {
        // A nav id returns that nav's tabs, and nav id 0 returns the navs themselves. An unknown
        // nav id or a missing config gives null.
        assertEquals(Arrays.asList("全部", "挂起"), names(SceneCustomCfgHelper.loadTabCfgs("mps", 11L, orderNavId), "tabname"));
        assertEquals(Arrays.asList("订单", "日历"), names(SceneCustomCfgHelper.loadTabCfgs("mps", 11L, 0L), "navname"));
        assertNull(SceneCustomCfgHelper.loadTabCfgs("mps", 11L, orderNavId + 1000));
        assertNull(SceneCustomCfgHelper.loadTabCfgs("other", 11L, orderNavId));
    }

    @Test
    void dataCardsOfOneForm() {
        // Cards are filtered by form and keep their order, so card1 and card4 remain. A form with
        // no cards gives an empty list, while no config or a blank form gives null.
        assertEquals(Arrays.asList("card1", "card4"),
                names(SceneCustomCfgHelper.loadDataCardCfgs("mps", 11L, "mps_orderpoolmodel"), "datacardname"));
        assertEquals(Arrays.asList(), SceneCustomCfgHelper.loadDataCardCfgs("mps", 11L, "mps_none"));
        assertNull(SceneCustomCfgHelper.loadDataCardCfgs("mps", 12L, "mps_orderpoolmodel"));
        assertNull(SceneCustomCfgHelper.loadDataCardCfgs("other", 11L, "mps_orderpoolmodel"));
        assertNull(SceneCustomCfgHelper.loadDataCardCfgs("mps", 11L, ""));
    }
}
