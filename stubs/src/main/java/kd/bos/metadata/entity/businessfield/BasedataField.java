/*
 * Stand-in for the host platform: a basedata field item: the id of the base entity it refers to
 * and the fields of that entity it brings along (ref props).
 */
package kd.bos.metadata.entity.businessfield;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.property.RefProp;
import kd.bos.metadata.entity.commonfield.Field;

public class BasedataField extends Field {

    private String baseEntityId;

    private final List<RefProp> refProps = new ArrayList<>();

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    public List<RefProp> getRefProps() {
        return refProps;
    }
}
