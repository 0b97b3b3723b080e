/*
 * Stand-in for the host platform: push (conversion). Makes one target bill per selected source
 * bill by the rule (the given rule id, else the first rule from source to target): same-named
 * header fields of the same type are copied, and the source bill number is written into the
 * first row of the first target entry that has a sourcebillnumber field. Each link is kept as a
 * plat_botplink record for BFTrackerServiceHelper. A selected bill not found, or no rule, gives a
 * failed source bill report.
 */
package kd.bos.servicehelper.botp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.botp.runtime.SourceBillReport;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.id.ID;
import kd.bos.metadata.botp.ConvertRuleReader;
import kd.bos.orm.impl.RecordStore;

public class ConvertServiceHelper {

    public static final String LINK_ENTITY = "plat_botplink";

    private static final String SOURCE_BILL_NUMBER = "sourcebillnumber";

    public static ConvertOperationResult push(PushArgs args) {
        ConvertOperationResult result = new ConvertOperationResult();
        String source = args.getSourceEntityNumber();
        String target = args.getTargetEntityNumber();
        ConvertRuleElement rule = findRule(args.getRuleId(), source, target);
        JSONObject sourceMeta = EntityMetadataCache.getDataEntityType(source).getJson();
        MainEntityType targetType = rule == null ? null : EntityMetadataCache.getDataEntityType(target);
        for (ListSelectedRow row : args.getSelectedRows()) {
            Object pk = row.getPrimaryKeyValue();
            DynamicObject bill = pk == null ? null : RecordStore.find(source, pk);
            if (bill == null) {
                result.getBillReports().add(new SourceBillReport(pk, "", "源单不存在或已被删除。"));
                continue;
            }
            String billNo = billNo(bill, sourceMeta);
            if (rule == null) {
                result.getBillReports().add(new SourceBillReport(pk, billNo,
                        String.format("没有从“%s”到“%s”的可用转换规则。", source, target)));
                continue;
            }
            DynamicObject targetBill = new DynamicObject(targetType, ID.genLongId());
            copyHeader(bill, sourceMeta, targetBill, targetType.getJson());
            writeSourceBillNumber(targetBill, targetType.getJson(), billNo);
            saveLink(rule.getId(), source, bill.getLong("id"), target, targetBill.getLong("id"));
            result.getTargetDataObjects().add(targetBill);
        }
        if (!result.isSuccess()) {
            result.setMessage(String.format("%d张源单下推失败。", result.getBillReports().size()));
        }
        return result;
    }

    private static ConvertRuleElement findRule(String ruleId, String source, String target) {
        if (ruleId != null && !ruleId.trim().isEmpty()) {
            ConvertRuleElement rule = ConvertMetaServiceHelper.loadRule(ruleId);
            if (rule == null || !source.equals(rule.getSourceEntityNumber())
                    || !target.equals(rule.getTargetEntityNumber())) {
                return null;
            }
            return rule;
        }
        List<ConvertRuleElement> rules = ConvertRuleReader.loadRules(source, target);
        return rules.isEmpty() ? null : rules.get(0);
    }

    private static String billNo(DynamicObject bill, JSONObject meta) {
        Map<String, String> fields = fieldTypes(meta);
        if (fields.containsKey("billno")) {
            return bill.getString("billno");
        }
        if (fields.containsKey("number")) {
            return bill.getString("number");
        }
        return "";
    }

    private static void copyHeader(DynamicObject bill, JSONObject sourceMeta, DynamicObject targetBill,
            JSONObject targetMeta) {
        Map<String, String> sourceFields = fieldTypes(sourceMeta);
        for (Map.Entry<String, String> field : fieldTypes(targetMeta).entrySet()) {
            String type = field.getValue();
            if (!type.equals(sourceFields.get(field.getKey())) || "mulbasedata".equals(type)) {
                continue;
            }
            Object value = bill.get(field.getKey());
            if (value != null) {
                targetBill.set(field.getKey(), value);
            }
        }
    }

    private static void writeSourceBillNumber(DynamicObject targetBill, JSONObject targetMeta, String billNo) {
        JSONArray entries = targetMeta.getJSONArray("entries");
        if (entries == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (fieldTypes(entry).containsKey(SOURCE_BILL_NUMBER)) {
                DynamicObjectCollection rows = targetBill.getDynamicObjectCollection(entry.getString("name"));
                DynamicObject row = rows.isEmpty() ? rows.addNew() : rows.get(0);
                row.set(SOURCE_BILL_NUMBER, billNo);
                return;
            }
        }
    }

    private static void saveLink(String ruleId, String source, long sourceId, String target, long targetId) {
        DynamicObject link = new DynamicObject(EntityMetadataCache.getDataEntityType(LINK_ENTITY));
        link.set("ruleid", ruleId);
        link.set("sourceentity", source);
        link.set("sourcebillid", sourceId);
        link.set("targetentity", target);
        link.set("targetbillid", targetId);
        RecordStore.save(link);
    }

    private static Map<String, String> fieldTypes(JSONObject meta) {
        Map<String, String> types = new HashMap<>();
        JSONArray fields = meta.getJSONArray("fields");
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++) {
                JSONObject field = fields.getJSONObject(i);
                types.put(field.getString("name"), String.valueOf(field.getString("type")));
            }
        }
        return types;
    }
}
