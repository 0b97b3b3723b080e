/*
 * Covers form-side helpers in OrderPoolUtils, CalSetingUtils, ControlUtil and ShowTipsUtil against
 * a SimpleFormView. The tests open the field selection form with a JSON tree of tst_pagebill
 * properties, build a design context list, load selected list rows, click refresh, write an old
 * value during model init and format a fill-in prompt. setUp clears the record store and creates a
 * fresh view for each test, so shown forms, controls and updated fields don't carry over between
 * tests.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.SimpleDataModel;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.SimpleFormView;
import kd.bos.form.control.Toolbar;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.BillList;
import kd.mmc.mps.common.TestRecords;

class PageUtilsTest {

    private MainEntityType bill;

    private SimpleFormView view;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        bill = EntityMetadataCache.getDataEntityType("tst_pagebill");
        view = new SimpleFormView();
    }

    @Test
    void fieldSelectFormOpensWithTree() {
        AbstractFormPlugin plugin = new AbstractFormPlugin() {
        };
        // The helper shows the form through the plugin's view, and the shown form is read back
        // from that view below.
        plugin.setView(view);
        OrderPoolUtils.showSelectEntityFieldForm(plugin, "selectfield", "tst_pagebill", bill.findProperty("qty"));

        FormShowParameter shown = view.getShownForms().get(0);
        assertEquals("msplan_billfieldselect", shown.getFormId());
        assertEquals(ShowType.Modal, shown.getOpenStyle().getShowType());
        assertEquals("selectfield", shown.getCloseCallBack().getActionId());
        assertSame(plugin, shown.getCloseCallBack().getPlugin());
        // treenodes is a JSON string whose root node has an empty id and the entity number as
        // name.
        JSONObject root = JSON.parseObject((String) shown.getCustomParams().get("treenodes"));
        assertEquals("", root.getString("id"));
        assertEquals("tst_pagebill", root.getString("name"));
        JSONArray children = root.getJSONArray("children");
        // Top-level nodes follow property order, with the entry entity last.
        assertEquals("[id, number, org, subentry, orgs, entryentity]", ids(children).toString());
        assertEquals("", children.getJSONObject(1).getString("parentid"));
        JSONObject entry = children.getJSONObject(5);
        // Fields of the entry get the entry key as id prefix, while subentry keeps its bare id;
        // the entry node is marked opened.
        assertEquals("[entryentity.id, entryentity.qty, entryentity.seq, subentry]", ids(entry.getJSONArray("children")).toString());
        assertEquals(Boolean.TRUE, entry.getBoolean("isOpened"));
    }

    /**
     * Collects the id of each node in array order.
     */
    private static List<String> ids(JSONArray nodes) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            ids.add(nodes.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    @Test
    void designContextDropsHiddenFieldsAndKeepsRefProps() {
        List<Map<String, Object>> items = OrderPoolUtils.buildDesignContext("tst_pagebill");
        List<Object> keys = new ArrayList<>();
        for (Map<String, Object> item : items) {
            keys.add(item.get("Key"));
        }
        // The first item is the entity itself. Compared with the field tree, id and the entry's id
        // and seq are absent, and subentry is listed both at top level and under the entry.
        assertEquals("[tst_pagebill, number, org, subentry, orgs, entryentity, qty, subentry, note]", keys.toString());
        // Item 2 is org, a basedata field whose RefProps list number and name; a plain text field
        // such as number gets no RefProps.
        Map<String, Object> org = items.get(2);
        assertEquals("BasedataField", org.get("_Type_"));
        assertEquals("tst_pagebill", org.get("ParentId"));
        assertEquals("组织", org.get("Name"));
        assertEquals("bos_org", org.get("BaseEntityId"));
        assertEquals("[{\"_Type\":\"RefProp\",\"Name\":\"number\"},{\"_Type\":\"RefProp\",\"Name\":\"name\"}]",
                ((JSONArray) org.get("RefProps")).toJSONString());
        assertNull(items.get(1).get("RefProps"));
    }

    @Test
    void selectedRowsLoadedInOrderAndRefreshClicked() {
        DynamicObject first = TestRecords.save("tst_pagebill", "number", "B1");
        DynamicObject second = TestRecords.save("tst_pagebill", "number", "B2");
        BillList list = new BillList(bill);
        view.addControl("billlistap", list);
        // With nothing selected the result is an empty array, not null.
        assertEquals(0, CalSetingUtils.selectedData(view).length);

        // Rows are selected in reverse save order, and the result follows the selection order.
        list.getSelectedRows().add(new ListSelectedRow(second.getPkValue()));
        list.getSelectedRows().add(new ListSelectedRow(first.getPkValue()));
        DynamicObject[] rows = CalSetingUtils.selectedData(view);
        assertEquals("B2", rows[0].getString("number"));
        assertEquals("B1", rows[1].getString("number"));
        assertEquals(2, rows.length);

        Toolbar toolbar = new Toolbar();
        view.addControl("tbmain", toolbar);
        // refresh is expected to record a click of the item "refresh" on the tbmain toolbar, with
        // "" as the first element.
        CalSetingUtils.refresh(view);
        assertArrayEquals(new String[]{"", "refresh"}, toolbar.getItemClicks().get(0));
    }

    @Test
    void oldValueWrittenInInitStateAndShown() {
        // Records isInit() at the moment endInit runs, which shows whether setOldValue wrote the
        // value while the model was still initializing.
        SimpleDataModel model = new SimpleDataModel() {
            @Override
            public void endInit() {
                view.getModel().setValue("initAtWrite", isInit());
                super.endInit();
            }
        };
        view.setModel(model);
        DynamicObject record = TestRecords.build("tst_pagebill", "number", "NEW");
        ControlUtil.setOldValue(view, model, record, "number", "OLD");
        assertEquals("OLD", record.getString("number"));
        assertEquals(Boolean.TRUE, model.getValue("initAtWrite"));
        // Afterwards neither the model nor the record is left initializing, and the view is told
        // to update the number field.
        assertFalse(model.isInit() || record.isInitializing());
        assertEquals("[number]", view.getUpdatedFields().toString());
    }

    @Test
    void fillInPrompt() {
        // Each caption is wrapped in double quotes, the captions are joined with 、 and the prompt
        // ends with 。.
        assertEquals("请填写\"计划编码\"、\"组织\"。", ShowTipsUtil.appendShowTips("计划编码", "组织"));
    }
}
