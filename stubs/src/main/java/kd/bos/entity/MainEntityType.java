/*
 * Stand-in for the host platform: the type of a bill or base data entity (header plus entries),
 * built from metadata/<name>.json: name, display name, table alias, db route, app number and the
 * raw JSON for keys other parts read.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;

public class MainEntityType extends EntityType {

    private String bizAppNumber;

    // Internal: the type described by the metadata JSON; "pkType": "text" gives a text key.
    public MainEntityType(JSONObject json) {
        bizAppNumber = json.getString("appNumber");
        load(json, null, "text".equals(json.getString("pkType")));
    }

    public String getBizAppNumber() {
        return bizAppNumber;
    }

    // The header (under the entity's own name) and every entry at any depth, by name.
    public Map<String, EntityType> getAllEntities() {
        Map<String, EntityType> all = new LinkedHashMap<>();
        collect(this, all);
        return all;
    }

    private static void collect(EntityType type, Map<String, EntityType> all) {
        all.put(type.getName(), type);
        for (DynamicProperty prop : type.getProperties()) {
            if (prop instanceof EntryProp) {
                collect(((EntryProp) prop).getItemType(), all);
            }
        }
    }

    // The fields of the header and of all entries by name (a header field wins a clash).
    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> all = new LinkedHashMap<>();
        for (EntityType type : getAllEntities().values()) {
            for (Map.Entry<String, IDataEntityProperty> field : type.getFields().entrySet()) {
                all.putIfAbsent(field.getKey(), field.getValue());
            }
        }
        return all;
    }

    // A header property, else "entry.field", else a field of any entry; null when none.
    public IDataEntityProperty findProperty(String name) {
        DynamicProperty prop = getProperty(name);
        if (prop != null) {
            return prop;
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            EntityType entry = getEntryType(name.substring(0, dot));
            return entry == null ? null : entry.getProperty(name.substring(dot + 1));
        }
        for (EntityType type : getAllEntities().values()) {
            if (type != this) {
                prop = type.getProperty(name);
                if (prop != null) {
                    return prop;
                }
            }
        }
        return null;
    }
}
