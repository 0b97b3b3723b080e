/*
 * Stand-in for the host platform: the one in-memory store of all records, by entity and primary
 * key. Saving keeps a deep copy (entry rows included, basedata reduced to ids) and gives missing
 * keys to the record and its entry rows; reading hands out copies whose basedata ids are looked
 * up again when read. Safe for use from several threads.
 */
package kd.bos.orm.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.PKFieldProp;
import kd.bos.id.ID;

public final class RecordStore {

    private static final Map<String, Map<Object, DynamicObject>> TABLES = new ConcurrentHashMap<>();

    // Stores a copy of the record (replacing one with the same key) and returns its key.
    public static Object save(DynamicObject record) {
        assignKeys(record);
        DynamicObject copy = copy(record);
        Map<Object, DynamicObject> table = table(record.getDataEntityType().getName());
        synchronized (table) {
            table.put(key(record.getPkValue()), copy);
        }
        return record.getPkValue();
    }

    // A copy of the stored record, or null.
    public static DynamicObject find(String entity, Object pk) {
        Map<Object, DynamicObject> table = entity == null ? null : TABLES.get(entity);
        if (table == null || isEmptyKey(pk)) {
            return null;
        }
        DynamicObject stored;
        synchronized (table) {
            stored = table.get(key(pk));
        }
        return stored == null ? null : copy(stored);
    }

    // Copies of all records of the entity, in the order they were first saved.
    public static List<DynamicObject> list(String entity) {
        List<DynamicObject> result = new ArrayList<>();
        Map<Object, DynamicObject> table = entity == null ? null : TABLES.get(entity);
        if (table == null) {
            return result;
        }
        List<DynamicObject> stored;
        synchronized (table) {
            stored = new ArrayList<>(table.values());
        }
        for (DynamicObject record : stored) {
            result.add(copy(record));
        }
        return result;
    }

    public static boolean delete(String entity, Object pk) {
        Map<Object, DynamicObject> table = entity == null ? null : TABLES.get(entity);
        if (table == null || isEmptyKey(pk)) {
            return false;
        }
        synchronized (table) {
            return table.remove(key(pk)) != null;
        }
    }

    // Host side: forget every record.
    public static void clear() {
        TABLES.clear();
    }

    private static Map<Object, DynamicObject> table(String entity) {
        return TABLES.computeIfAbsent(entity, k -> new LinkedHashMap<>());
    }

    // Keys compare by value: numbers and numeric text as Long, other text as is.
    private static Object key(Object pk) {
        if (pk instanceof Number) {
            return ((Number) pk).longValue();
        }
        String s = String.valueOf(pk).trim();
        if (s.matches("-?\\d{1,18}")) {
            return Long.valueOf(s);
        }
        return s;
    }

    public static boolean isEmptyKey(Object pk) {
        return pk == null || (pk instanceof Number && ((Number) pk).longValue() == 0L)
                || (pk instanceof String && ((String) pk).trim().isEmpty());
    }

    // Gives the record and its entry rows a key where they have none, and rows their seq.
    private static void assignKeys(DynamicObject record) {
        EntityType type = record.getDataEntityType();
        PKFieldProp pk = type.getPrimaryKey();
        if (pk != null && isEmptyKey(record.getPkValue())) {
            record.setPkValue(pk.isTextKey() ? ID.genStringId() : ID.genLongId());
        }
        for (DynamicProperty prop : type.getProperties()) {
            if (prop instanceof EntryProp || prop instanceof MulBasedataProp) {
                DynamicObjectCollection rows = record.getDynamicObjectCollection(prop.getName());
                for (int i = 0; i < rows.size(); i++) {
                    DynamicObject row = rows.get(i);
                    assignKeys(row);
                    if (row.getDataEntityType().getProperty("seq") != null && row.getInt("seq") == 0) {
                        row.set("seq", i + 1);
                    }
                }
            }
        }
    }

    // Deep copy; a referenced record becomes its id.
    private static DynamicObject copy(DynamicObject source) {
        EntityType type = source.getDataEntityType();
        DynamicObject target = new DynamicObject(type);
        for (DynamicProperty prop : type.getProperties()) {
            String name = prop.getName();
            Object value = source.getValueFast(name);
            if (value == null) {
                continue;
            }
            if (prop instanceof EntryProp || prop instanceof MulBasedataProp) {
                DynamicObjectCollection rows = target.getDynamicObjectCollection(name);
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(copy(row));
                }
            } else if (prop instanceof BasedataProp && value instanceof DynamicObject) {
                Object id = ((DynamicObject) value).getPkValue();
                target.setValueFast(name, isEmptyKey(id) ? null : id);
            } else if (value instanceof Date) {
                target.setValueFast(name, new Date(((Date) value).getTime()));
            } else {
                target.setValueFast(name, value);
            }
        }
        return target;
    }
}
