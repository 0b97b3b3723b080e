/* Stand-in for the host platform: loads one conversion rule (a plat_convertrule record) by id. */
package kd.bos.servicehelper.botp;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.orm.impl.RecordStore;

public class ConvertMetaServiceHelper {

    // The rule, or null when no rule has that id (a long, given as text).
    public static ConvertRuleElement loadRule(String ruleId) {
        Long pk;
        try {
            pk = Long.valueOf(ruleId.trim());
        } catch (RuntimeException e) {
            return null;
        }
        DynamicObject record = RecordStore.find(ConvertRuleElement.RULE_ENTITY, pk);
        return record == null ? null : new ConvertRuleElement(record);
    }
}
