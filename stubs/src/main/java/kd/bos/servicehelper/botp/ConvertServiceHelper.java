/*
 * Stand-in for the host platform: push (conversion). Makes one target bill per selected source
 * bill by the rule (the given rule id, else the first rule from source to target): same-named
 * header fields of the same type are copied, and the source bill number is written into the
 * first row of the first target entry that has a sourcebillnumber field. Each link is kept as a
 * plat_botplink record for BFTrackerServiceHelper. A selected bill not found, or no rule, gives a
 * failed source bill report.
 */
package kd.bos.servicehelper.botp;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.runtime.ConvertOperationResult;
import kd.bos.entity.botp.runtime.PushArgs;
import kd.bos.entity.botp.runtime.SourceBillReport;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;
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
        MainEntityType targetType = rule == null ? null : EntityMetadataCache.getDataEntityType(target);
        for (ListSelectedRow row : args.getSelectedRows()) {
            Object pk = row.getPrimaryKeyValue();
            DynamicObject bill = RecordStore.find(source, pk);
            if (bill == null) {
                result.getBillReports().add(new SourceBillReport("", "源单不存在或已被删除。"));
                continue;
            }
            String billNo = billNo(bill);
            if (rule == null) {
                result.getBillReports().add(new SourceBillReport(billNo,
                        String.format("没有从“%s”到“%s”的可用转换规则。", source, target)));
                continue;
            }
            DynamicObject targetBill = new DynamicObject(targetType, ID.genLongId());
            copyHeader(bill, targetBill);
            writeSourceBillNumber(targetBill, billNo);
            saveLink(rule.getId(), source, bill.getLong("id"), target, targetBill.getLong("id"));
            result.getTargetDataObjects().add(targetBill);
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

    private static String billNo(DynamicObject bill) {
        EntityType type = bill.getDataEntityType();
        if (type.getProperty("billno") != null) {
            return bill.getString("billno");
        }
        if (type.getProperty("number") != null) {
            return bill.getString("number");
        }
        return "";
    }

    // Copies the header fields that the source has under the same name and of the same kind.
    private static void copyHeader(DynamicObject bill, DynamicObject targetBill) {
        EntityType sourceType = bill.getDataEntityType();
        for (IDataEntityProperty field : targetBill.getDataEntityType().getFields().values()) {
            DynamicProperty sourceField = sourceType.getProperty(field.getName());
            if (sourceField == null || sourceField.getClass() != field.getClass() || field instanceof MulBasedataProp) {
                continue;
            }
            Object value = bill.get(field.getName());
            if (value != null) {
                targetBill.set(field.getName(), value);
            }
        }
    }

    private static void writeSourceBillNumber(DynamicObject targetBill, String billNo) {
        for (DynamicProperty prop : targetBill.getDataEntityType().getProperties()) {
            if (prop instanceof EntryProp && ((EntryProp) prop).getItemType().getProperty(SOURCE_BILL_NUMBER) != null) {
                DynamicObjectCollection rows = targetBill.getDynamicObjectCollection(prop.getName());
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
}
