/*
 * Stand-in for the host platform: an entity type (a bill header or one of its entries) with its
 * properties, read from the metadata JSON: an implicit primary key "id" (entry rows also "seq"),
 * the fields by type, and one entry property per child entry.
 */
package kd.bos.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BigIntProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.PKFieldProp;
import kd.bos.entity.property.TextProp;

public class EntityType implements IDataEntityType {

    private String name;

    private LocaleString displayName;

    private String alias;

    private String dbRouteKey;

    private EntityType parent;

    private JSONObject json = new JSONObject();

    private PKFieldProp primaryKey;

    private final Map<String, DynamicProperty> properties = new LinkedHashMap<>();

    public EntityType() {
    }

    // A type built by hand (no primary key until one is added).
    public EntityType(String name) {
        this.name = name;
    }

    // Internal: fills this type from the metadata JSON of an entity (parent null) or of an entry.
    protected void load(JSONObject json, EntityType parent, boolean textKey) {
        this.json = json;
        this.parent = parent;
        this.name = json.getString("name");
        this.displayName = toLocaleString(json.getString("displayName"));
        this.alias = json.getString("alias");
        this.dbRouteKey = json.getString("dbRoute");
        if (dbRouteKey == null && parent != null) {
            dbRouteKey = parent.getDBRouteKey();
        }
        addProperty(new PKFieldProp(textKey));
        JSONArray fields = json.getJSONArray("fields");
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++) {
                addProperty(createProperty(fields.getJSONObject(i)));
            }
        }
        if (parent != null) {
            IntegerProp seq = new IntegerProp();
            seq.setName("seq");
            seq.setDisplayName(toLocaleString("序号"));
            addProperty(seq);
        }
        JSONArray entries = json.getJSONArray("entries");
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                EntityType entry = new EntityType();
                entry.load(entries.getJSONObject(i), this, false);
                addProperty(new EntryProp(entry));
            }
        }
    }

    private DynamicProperty createProperty(JSONObject field) {
        String fieldName = field.getString("name");
        String type = field.getString("type");
        DynamicProperty prop;
        switch (type) {
            case "text":
            case "largetext":
                prop = new TextProp();
                break;
            case "combo":
                prop = new ComboProp();
                break;
            case "integer":
                prop = new IntegerProp();
                break;
            case "bigint":
                prop = new BigIntProp();
                break;
            case "decimal":
                prop = new DecimalProp();
                break;
            case "boolean":
                prop = new BooleanProp();
                break;
            case "date":
                prop = new DateProp();
                break;
            case "datetime":
                prop = new DateTimeProp();
                break;
            case "basedata":
                BasedataProp basedata = new BasedataProp();
                basedata.setBaseEntityId(field.getString("entity"));
                prop = basedata;
                break;
            case "mulbasedata":
                MulBasedataProp mul = new MulBasedataProp();
                mul.setBaseEntityId(field.getString("entity"));
                EntityType itemType = new EntityType(fieldName);
                itemType.addProperty(new PKFieldProp(false));
                BasedataProp ref = new BasedataProp();
                ref.setName("fbasedataid");
                ref.setBaseEntityId(field.getString("entity"));
                itemType.addProperty(ref);
                mul.setItemType(itemType);
                prop = mul;
                break;
            default:
                throw new IllegalArgumentException("Unknown field type '" + type + "' of " + name + "." + fieldName);
        }
        prop.setName(fieldName);
        prop.setAlias(field.getString("alias"));
        prop.setDisplayName(toLocaleString(field.getString("displayName")));
        prop.setMustInput(field.getBooleanValue("required"));
        return prop;
    }

    // Metadata display names are zh_CN text.
    private static LocaleString toLocaleString(String value) {
        if (value == null) {
            return null;
        }
        LocaleString text = new LocaleString();
        text.setItem("zh_CN", value);
        return text;
    }

    // Adds a property; a primary key property becomes the type's key.
    public void addProperty(DynamicProperty prop) {
        prop.setParent(this);
        if (prop instanceof PKFieldProp) {
            primaryKey = (PKFieldProp) prop;
        }
        properties.put(prop.getName(), prop);
    }

    @Override
    public String getName() {
        return name;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    @Override
    public String getAlias() {
        return alias == null || alias.isEmpty() ? name : alias;
    }

    @Override
    public String getDBRouteKey() {
        return dbRouteKey;
    }

    // The owning type of an entry (null for a bill header).
    public EntityType getParent() {
        return parent;
    }

    // Raw metadata JSON (internal; extra keys that other parts read).
    public JSONObject getJson() {
        return json;
    }

    public PKFieldProp getPrimaryKey() {
        return primaryKey;
    }

    public List<DynamicProperty> getProperties() {
        return new ArrayList<>(properties.values());
    }

    // A property of this type (not of its entries); null when missing.
    public DynamicProperty getProperty(String name) {
        return properties.get(name);
    }

    // The fields of this type: every property but the primary key and the entries.
    public Map<String, IDataEntityProperty> getFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        for (DynamicProperty prop : properties.values()) {
            if (!(prop instanceof PKFieldProp) && !(prop instanceof EntryProp)) {
                fields.put(prop.getName(), prop);
            }
        }
        return fields;
    }

    // Internal: the entry of this name at any depth below this type, or null.
    public EntityType getEntryType(String entryName) {
        for (DynamicProperty prop : properties.values()) {
            if (prop instanceof EntryProp) {
                EntityType item = ((EntryProp) prop).getItemType();
                if (item.getName().equals(entryName)) {
                    return item;
                }
                EntityType found = item.getEntryType(entryName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
