/*
 * Stand-in for the host platform: a multi-select reference to base data records. The value is a
 * collection of rows, each holding one reference in "fbasedataid" (its id in "fbasedataid_id").
 */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;

public class MulBasedataProp extends DynamicProperty {

    private String baseEntityId;

    private EntityType itemType;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    // Type of the rows of the collection.
    public EntityType getItemType() {
        return itemType;
    }

    public void setItemType(EntityType itemType) {
        this.itemType = itemType;
    }

    @Override
    public Class<?> getPropertyType() {
        return DynamicObjectCollection.class;
    }
}
