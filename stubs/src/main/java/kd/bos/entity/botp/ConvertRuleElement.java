/* Stand-in for the host platform: a conversion rule (id, number, name, source and target entity), read from a plat_convertrule record. */
package kd.bos.entity.botp;

import kd.bos.dataentity.entity.DynamicObject;

public class ConvertRuleElement {

    public static final String RULE_ENTITY = "plat_convertrule";

    private String id;
    private String number;
    private String name;
    private String sourceEntityNumber;
    private String targetEntityNumber;

    public ConvertRuleElement() {
    }

    public ConvertRuleElement(DynamicObject rule) {
        this.id = rule.getString("id");
        this.number = rule.getString("number");
        this.name = rule.getString("name");
        this.sourceEntityNumber = rule.getString("sourceentity");
        this.targetEntityNumber = rule.getString("targetentity");
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }
}
