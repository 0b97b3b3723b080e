/* Stand-in for the host platform: a conversion rule (id, source and target entity), read from a plat_convertrule record. */
package kd.bos.entity.botp;

import kd.bos.dataentity.entity.DynamicObject;

public class ConvertRuleElement {

    public static final String RULE_ENTITY = "plat_convertrule";

    private final String id;
    private final String sourceEntityNumber;
    private final String targetEntityNumber;

    public ConvertRuleElement(DynamicObject rule) {
        this.id = rule.getString("id");
        this.sourceEntityNumber = rule.getString("sourceentity");
        this.targetEntityNumber = rule.getString("targetentity");
    }

    public String getId() {
        return id;
    }

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }
}
