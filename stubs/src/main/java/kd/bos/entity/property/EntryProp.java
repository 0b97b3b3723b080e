/* Stand-in for the host platform: an entry (rows of a child entity type) of a bill or of another entry. */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;

public class EntryProp extends DynamicProperty {

    private EntityType itemType;

    public EntryProp(EntityType itemType) {
        super(itemType.getName());
        this.itemType = itemType;
        setDisplayName(itemType.getDisplayName());
    }

    // Type of the entry rows.
    public EntityType getItemType() {
        return itemType;
    }

    @Override
    public Class<?> getPropertyType() {
        return DynamicObjectCollection.class;
    }
}
