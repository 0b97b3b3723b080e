/*
 * Checks the static page helpers against the metadata of the bill "tst_pagebill" and against
 * records saved through TestRecords. The helpers turn field paths into display names, trim entry
 * rows, queue async client callbacks, reduce control values to primary-key lists, and map a PC
 * layout number to its entity. Further tests cover filtering permitted orgs by the app's org
 * function and the page-cache flag that stops property-change handling. Each test calls
 * TestRecords.reset() first and then saves only the records it needs.
 */
package kd.mmc.mps.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.SimpleDataModel;
import kd.bos.form.PageCache;
import kd.bos.form.SimpleFormView;
import kd.bos.permission.api.HasPermOrgResult;
import kd.mmc.mps.common.TestRecords;

class ScenePageHelpersTest {

    private MainEntityType bill;

    @BeforeEach
    void setUp() {
        // Runs before every test, so orgs and users saved with the same numbers in different tests
        // do not meet.
        TestRecords.reset();
        // The bill's metadata is used both to resolve display names and as the entity-type
        // overload of the permission lookup.
        bill = EntityMetadataCache.getDataEntityType("tst_pagebill");
    }

    @Test
    void displayNamesOfPaths() {
        // Each dotted part is resolved against the entity it reaches and shown by its display
        // name, joined with dots.
        assertEquals("组织.编码", SceneCommonHelper.getFieldDisplayName(bill, "org.number"));
        // subentry is both a header field and an entry: the entry wins; unknown parts are dropped
        assertEquals("明细.子分录.数量", SceneCommonHelper.getFieldDisplayName(bill, "entryentity.subentry.nope.qty"));
        // An empty path yields null rather than an empty split.
        assertNull(SceneCommonHelper.getSplitField(""));
        // A null path yields an empty string, not null.
        assertEquals("", SceneCommonHelper.getFieldDisplayName(bill, null));
    }

    @Test
    void entryRowsAndClientCallback() {
        SimpleDataModel model = new SimpleDataModel();
        // The entry starts with three rows; initializing with 2 leaves two rows, and initializing
        // with 0 removes them all.
        model.batchCreateNewEntryRow("entryentity", 3);
        SceneCommonHelper.initEntryRow(model, "entryentity", 2);
        assertEquals(2, model.getEntryRowCount("entryentity"));
        SceneCommonHelper.initEntryRow(model, "entryentity", 0);
        assertEquals(0, model.getEntryRowCount("entryentity"));

        SimpleFormView view = new SimpleFormView();
        // The blank name adds no client action, so only the "loadcards" call appears, carrying its
        // duration and an async flag of true.
        SceneCommonHelper.addAsyncClientCallback(view, " ", 1000);
        SceneCommonHelper.addAsyncClientCallback(view, "loadcards", 3000);
        assertEquals(1, view.getClientActions().size());
        SimpleFormView.ClientAction action = view.getClientActions().get(0);
        assertEquals("addClientCallBack", action.getName());
        Map<?, ?> param = (Map<?, ?>) action.getParam();
        assertEquals("loadcards", param.get("name"));
        assertEquals(3000, param.get("duration"));
        assertEquals(Boolean.TRUE, param.get("async"));
    }

    @Test
    void controlValuesToFilterValues() {
        DynamicObject org1 = TestRecords.save("bos_org", "number", "O1", "name", "一厂");
        DynamicObject org2 = TestRecords.save("bos_org", "number", "O2", "name", "二厂");
        DynamicObjectCollection rows = TestRecords.build("tst_pagebill").getDynamicObjectCollection("orgs");
        // One row holds a bare primary key and the other a whole org object; both are reduced to
        // primary keys in row order, org2 before org1.
        rows.addNew().set("fbasedataid", org2.getPkValue());
        rows.addNew().set("fbasedataid", org1);
        assertEquals(Arrays.asList(org2.getPkValue(), org1.getPkValue()),
                SceneCommonHelper.convertCtrlValueToFilterValue(rows));
        // A single object gives a one-element list, and a blank string gives an empty list.
        assertEquals(Collections.singletonList(org1.getPkValue()), SceneCommonHelper.convertCtrlValueToFilterValue(org1));
        assertTrue(SceneCommonHelper.convertCtrlValueToFilterValue(" ").isEmpty());
    }

    @Test
    void entityNumberOfForm() {
        // The "_pc" suffix is removed, a number without it comes back unchanged, and a blank
        // number gives null.
        assertEquals("tst_pagebill", SceneCommonHelper.getPCLayoutEntityNumber("tst_pagebill_pc"));
        assertEquals("tst_pagebill", SceneCommonHelper.getPCLayoutEntityNumber("tst_pagebill"));
        assertNull(SceneCommonHelper.getPCLayoutEntityNumber(" "));
    }

    @Test
    void permittedOrgsThroughAppOrgFunction() {
        // Four orgs are saved; only org 1 has function "02" and the rest have "01", which the
        // "tst" app record also carries.
        DynamicObject user = TestRecords.save("bos_user", "number", "U1", "name", "张三");
        DynamicObject other = TestRecords.save("bos_user", "number", "U2", "name", "李四");
        long[] orgs = new long[4];
        for (int i = 0; i < orgs.length; i++) {
            orgs[i] = (Long) TestRecords.save("bos_org", "number", "O" + i, "name", "组织" + i).getPkValue();
            TestRecords.save("bos_org_orgfunc", "org", orgs[i], "orgfunc", i == 1 ? "02" : "01");
        }
        TestRecords.save("bos_devportal_bizapp", "number", "tst", "name", "测试", "orgfunc", "01");
        String view = "47150e89000000ac";
        // The user holds the same permission item on orgs 0 and 1 for tst_pagebill and on org 2
        // only for bos_org; the other user holds it on org 3.
        TestRecords.save("perm_userperm", "user", user.getPkValue(), "org", orgs[0], "entitytype", "tst_pagebill", "permitem", view);
        TestRecords.save("perm_userperm", "user", user.getPkValue(), "org", orgs[1], "entitytype", "tst_pagebill", "permitem", view);
        TestRecords.save("perm_userperm", "user", user.getPkValue(), "org", orgs[2], "entitytype", "bos_org", "permitem", view);
        TestRecords.save("perm_userperm", "user", other.getPkValue(), "org", orgs[3], "entitytype", "tst_pagebill", "permitem", view);
        RequestContext.get().setCurrUserId((Long) user.getPkValue());

        // Only org 0 is expected: org 1 fails the org-function match, org 2 is for another entity
        // type and org 3 belongs to another user.
        HasPermOrgResult result = SceneCommonHelper.getPermOrgResult("tst_pagebill");
        assertFalse(result.hasAllOrgPerm());
        assertEquals(Collections.singletonList(orgs[0]), result.getHasPermOrgs());
        // The MainEntityType overload must return the same org list as the overload that takes the
        // entity number.
        assertEquals(result.getHasPermOrgs(), SceneCommonHelper.getPermOrgResult(bill).getHasPermOrgs());

        // A blank number and a null entity type both give a result with no orgs and no all-org
        // permission, instead of throwing.
        HasPermOrgResult blank = SceneCommonHelper.getPermOrgResult("");
        assertFalse(blank.hasAllOrgPerm());
        assertTrue(blank.getHasPermOrgs().isEmpty());
        assertTrue(SceneCommonHelper.getPermOrgResult((MainEntityType) null).getHasPermOrgs().isEmpty());
    }

    @Test
    void stopPropertyChangeFlag() {
        PageCache cache = new PageCache();
        // The flag is off on a fresh cache, on after stopPropertyChange and off again after
        // releasePropertyChange; its state lives only in the cache passed in.
        assertFalse(PropertyChangeHelper.isStopPropertyChange(cache));
        PropertyChangeHelper.stopPropertyChange(cache);
        assertTrue(PropertyChangeHelper.isStopPropertyChange(cache));
        PropertyChangeHelper.releasePropertyChange(cache);
        assertFalse(PropertyChangeHelper.isStopPropertyChange(cache));
    }
}
