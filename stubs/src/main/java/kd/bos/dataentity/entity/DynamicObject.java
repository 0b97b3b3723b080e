/*
 * Stand-in for the host platform: one record (bill, base data, entry row or query row) of an entity
 * type. Values are kept by property name; an unset property reads as its type's default. Names may
 * be dotted paths through basedata ("createorg.name"); "<basedata>_id" and "<basedata>.id" read or
 * write the id.
 * A basedata value set as an id is looked up in the record store when first read. Reading or
 * writing a property the type lacks throws.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.PKFieldProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.impl.RecordStore;

public class DynamicObject {

    private final EntityType type;

    private final Map<String, Object> values = new HashMap<>();

    private Object parent;

    private boolean initializing;

    public DynamicObject(EntityType type) {
        this.type = type;
    }

    public DynamicObject(EntityType type, Object pk) {
        this(type);
        setPkValue(pk);
    }

    public EntityType getDataEntityType() {
        return type;
    }

    // The owning record of an entry row.
    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public Object getPkValue() {
        PKFieldProp pk = type.getPrimaryKey();
        if (pk == null) {
            return null;
        }
        Object value = values.get(pk.getName());
        return value == null ? pk.getDefaultValue() : value;
    }

    public void setPkValue(Object pk) {
        PKFieldProp prop = type.getPrimaryKey();
        if (prop == null) {
            throw noProperty("id");
        }
        values.put(prop.getName(), prop.convertValue(pk));
    }

    public void beginInit() {
        initializing = true;
    }

    public void endInit() {
        initializing = false;
    }

    public boolean isInitializing() {
        return initializing;
    }

    public Object get(String name) {
        DynamicProperty prop = type.getProperty(name);
        if (prop != null) {
            return getValue(prop);
        }
        BasedataProp idOf = idProperty(name);
        if (idOf != null) {
            return refId(idOf);
        }
        DynamicObject ref = refOf(name);
        return ref == null ? null : ref.get(name.substring(name.indexOf('.') + 1));
    }

    public void set(String name, Object value) {
        DynamicProperty prop = type.getProperty(name);
        BasedataProp idOf = prop == null ? idProperty(name) : null;
        if (prop != null || idOf != null) {
            setValue(prop != null ? prop : idOf, value);
            return;
        }
        DynamicObject ref = refOf(name);
        if (ref == null) {
            throw new KDException(new ErrorCode("bos.nullReference", name.substring(0, name.indexOf('.')) + " of "
                    + type.getName() + " is empty, cannot set " + name));
        }
        ref.set(name.substring(name.indexOf('.') + 1), value);
    }

    public String getString(String name) {
        return (String) ObjectConverter.convert(get(name), String.class, true);
    }

    public long getLong(String name) {
        return (Long) ObjectConverter.convert(get(name), Long.class, false);
    }

    public int getInt(String name) {
        return (Integer) ObjectConverter.convert(get(name), Integer.class, false);
    }

    public BigDecimal getBigDecimal(String name) {
        return (BigDecimal) ObjectConverter.convert(get(name), BigDecimal.class, true);
    }

    public boolean getBoolean(String name) {
        return (Boolean) ObjectConverter.convert(get(name), Boolean.class, false);
    }

    public Date getDate(String name) {
        return (Date) ObjectConverter.convert(get(name), Date.class, true);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    // Internal: the stored value as it is (an id for an unread basedata value, null when unset).
    public Object getValueFast(String name) {
        return values.get(name);
    }

    // Internal: stores a value as it is, without conversion or checks.
    public void setValueFast(String name, Object value) {
        values.put(name, value);
    }

    private Object getValue(DynamicProperty prop) {
        String name = prop.getName();
        if (prop == type.getPrimaryKey()) {
            return getPkValue();
        }
        if (prop instanceof EntryProp || prop instanceof MulBasedataProp) {
            return collection(prop);
        }
        if (prop instanceof BasedataProp) {
            return resolve((BasedataProp) prop);
        }
        Object value = values.get(name);
        return value != null || values.containsKey(name) ? value : prop.getDefaultValue();
    }

    // An entry (or multi-select) takes a collection of rows, which replace its rows.
    private void setValue(DynamicProperty prop, Object value) {
        if (prop instanceof EntryProp || prop instanceof MulBasedataProp) {
            DynamicObjectCollection rows = collection(prop);
            if (value != rows) {
                rows.clear();
                if (value != null) {
                    for (Object row : (Collection<?>) value) {
                        rows.add((DynamicObject) row);
                    }
                }
            }
            return;
        }
        values.put(prop.getName(), prop.convertValue(value));
    }

    private DynamicObjectCollection collection(DynamicProperty prop) {
        DynamicObjectCollection rows = (DynamicObjectCollection) values.get(prop.getName());
        if (rows == null) {
            EntityType itemType = prop instanceof EntryProp ? ((EntryProp) prop).getItemType()
                    : ((MulBasedataProp) prop).getItemType();
            rows = new DynamicObjectCollection(itemType, this);
            values.put(prop.getName(), rows);
        }
        return rows;
    }

    // The referenced record; an id is looked up in the store (a record holding only the id when not stored).
    private DynamicObject resolve(BasedataProp prop) {
        Object value = values.get(prop.getName());
        if (value == null || value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        DynamicObject ref = RecordStore.find(prop.getBaseEntityId(), value);
        if (ref == null) {
            MainEntityType refType = EntityMetadataCache.findDataEntityType(prop.getBaseEntityId());
            if (refType == null) {
                refType = new MainEntityType(new com.alibaba.fastjson.JSONObject().fluentPut("name", prop.getBaseEntityId()));
            }
            ref = new DynamicObject(refType, value);
        }
        values.put(prop.getName(), ref);
        return ref;
    }

    private Object refId(BasedataProp prop) {
        Object value = values.get(prop.getName());
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        return value != null ? value : (prop.isTextKeyRef() ? "" : 0L);
    }

    // The basedata property whose id "<name>_id" or "<name>.id" names, or null.
    private BasedataProp idProperty(String name) {
        boolean id = name != null && (name.endsWith("_id") || name.toLowerCase(Locale.ENGLISH).endsWith(".id"));
        DynamicProperty prop = id ? type.getProperty(name.substring(0, name.length() - 3)) : null;
        return prop instanceof BasedataProp ? (BasedataProp) prop : null;
    }

    // The record that the basedata property before the first dot of name references (null when unset).
    private DynamicObject refOf(String name) {
        int dot = name == null ? -1 : name.indexOf('.');
        DynamicProperty head = dot > 0 ? type.getProperty(name.substring(0, dot)) : null;
        if (!(head instanceof BasedataProp)) {
            throw noProperty(name);
        }
        return (DynamicObject) getValue(head);
    }

    private KDException noProperty(String name) {
        return new KDException(new ErrorCode("bos.propertyNotFound", "Entity " + type.getName()
                + " has no property " + name));
    }

    @Override
    public String toString() {
        return "DynamicObject " + type.getName() + " " + values;
    }
}
