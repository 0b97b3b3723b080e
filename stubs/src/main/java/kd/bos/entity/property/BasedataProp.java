/*
 * Stand-in for the host platform: a reference to a base data record of another entity. The value
 * is the referenced record, or its id until the record is read (then it is looked up in the store).
 */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.impl.RecordStore;

public class BasedataProp extends DynamicProperty {

    private String baseEntityId;

    public String getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(String baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    @Override
    public Class<?> getPropertyType() {
        return DynamicObject.class;
    }

    // The "<name>_id" property holding the referenced record's key (long, or text for text-keyed entities).
    public PKFieldProp getRefIdProp() {
        PKFieldProp prop = new PKFieldProp(isTextKeyRef());
        prop.setName(getName() + "_id");
        prop.setParent(getParent());
        return prop;
    }

    // Internal: whether the referenced entity is keyed by text.
    public boolean isTextKeyRef() {
        MainEntityType type = EntityMetadataCache.findDataEntityType(baseEntityId);
        return type != null && type.getPrimaryKey().isTextKey();
    }

    // A record stays as it is; an id is kept as the key type; an empty id (0, "") clears the value.
    @Override
    public Object convertValue(Object value) {
        if (value == null || value instanceof DynamicObject) {
            return value;
        }
        Object id = ObjectConverter.convert(value, isTextKeyRef() ? String.class : Long.class, true);
        return RecordStore.isEmptyKey(id) ? null : id;
    }
}
