/*
 * Stand-in for the host platform: bill numbers from code rules. A code rule is a plat_coderule
 * record for a target entity (prefix, next sequence, sequence length); a number is the prefix
 * plus the sequence, zero-padded to the length, and the rule's sequence moves on by one. An
 * entity without a rule gets an empty number.
 */
package kd.bos.servicehelper.coderule;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class CodeRuleServiceHelper {

    private static final String CODE_RULE = "plat_coderule";

    public static synchronized String getNumber(String entityNumber, DynamicObject dataObject, String orgId) {
        for (DynamicObject rule : RecordStore.list(CODE_RULE)) {
            if (!entityNumber.equals(rule.getString("entitynumber"))) {
                continue;
            }
            int seq = Math.max(rule.getInt("nextseq"), 1);
            String text = String.valueOf(seq);
            StringBuilder number = new StringBuilder(rule.getString("prefix") == null ? "" : rule.getString("prefix"));
            for (int i = text.length(); i < rule.getInt("seqlength"); i++) {
                number.append('0');
            }
            number.append(text);
            rule.set("nextseq", seq + 1);
            RecordStore.save(rule);
            return number.toString();
        }
        return "";
    }
}
