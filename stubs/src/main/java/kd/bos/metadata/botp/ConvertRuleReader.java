/* Stand-in for the host platform: finds conversion rules (plat_convertrule records) between two entities. */
package kd.bos.metadata.botp;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.orm.impl.RecordStore;

public class ConvertRuleReader {

    // Ids of the rules from source to target, in the order they were stored; the flag is not used here.
    public List<String> loadRuleIds(String sourceEntityNumber, String targetEntityNumber, boolean loadAll) {
        List<String> ids = new ArrayList<>();
        for (ConvertRuleElement rule : loadRules(sourceEntityNumber, targetEntityNumber)) {
            ids.add(rule.getId());
        }
        return ids;
    }

    public static List<ConvertRuleElement> loadRules(String sourceEntityNumber, String targetEntityNumber) {
        List<ConvertRuleElement> rules = new ArrayList<>();
        for (DynamicObject record : RecordStore.list(ConvertRuleElement.RULE_ENTITY)) {
            ConvertRuleElement rule = new ConvertRuleElement(record);
            if (rule.getSourceEntityNumber() != null && rule.getSourceEntityNumber().equals(sourceEntityNumber)
                    && rule.getTargetEntityNumber() != null && rule.getTargetEntityNumber().equals(targetEntityNumber)) {
                rules.add(rule);
            }
        }
        return rules;
    }
}
