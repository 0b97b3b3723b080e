/*
 * Stand-in for the host platform: reads runtime metadata of forms and entities from the metadata
 * JSON files (through EntityMetadataCache). The stand-in uses a metadata's number (its name) as
 * its id. A form's JSON may carry "modelType" and "entityId" (the id of the entity the form
 * edits, its own id when missing). Entity items come from the JSON "fields" and "entries"; a
 * basedata field brings the ref props listed in its "refProps", else the number and name of the
 * base entity where it has them.
 */
package kd.bos.metadata.dao;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.RefProp;
import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.businessfield.BasedataField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.form.FormMetadata;

public class MetadataDao {

    // The id of the metadata with that number, or null when there is none.
    public static String getIdByNumber(String number, MetaCategory category) {
        return EntityMetadataCache.findDataEntityType(number) == null ? null : number;
    }

    // The number of the metadata with that id, or null when there is none.
    public static String getNumberById(String id) {
        return EntityMetadataCache.findDataEntityType(id) == null ? null : id;
    }

    // FormMetadata for MetaCategory.Form, EntityMetadata for MetaCategory.Entity; null when unknown.
    public static AbstractMetadata readRuntimeMeta(String id, MetaCategory category) {
        MainEntityType type = EntityMetadataCache.findDataEntityType(id);
        if (type == null) {
            return null;
        }
        JSONObject json = type.getJson();
        if (category == MetaCategory.Form) {
            FormMetadata form = new FormMetadata();
            form.setModelType(json.getString("modelType"));
            String entityId = json.getString("entityId");
            form.setEntityId(entityId == null || entityId.isEmpty() ? id : entityId);
            return form;
        }
        EntityMetadata entity = new EntityMetadata();
        addItems(entity, type, "");
        return entity;
    }

    // The entity (or entry) item, its fields in metadata order, then its entries.
    private static void addItems(EntityMetadata meta, EntityType type, String parentId) {
        EntityItem<EntityType> typeItem = new EntityItem<>();
        fill(typeItem, type.getName(), parentId, type.getDisplayName());
        meta.getItems().add(typeItem);
        JSONArray fields = type.getJson().getJSONArray("fields");
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++) {
                JSONObject fieldJson = fields.getJSONObject(i);
                DynamicProperty prop = type.getProperty(fieldJson.getString("name"));
                if (prop == null) {
                    continue;
                }
                Field field;
                if ("basedata".equalsIgnoreCase(fieldJson.getString("type"))) {
                    BasedataField basedata = new BasedataField();
                    basedata.setBaseEntityId(fieldJson.getString("entity"));
                    addRefProps(basedata, fieldJson);
                    field = basedata;
                } else {
                    field = new Field();
                }
                fill(field, prop.getName(), type.getName(), prop.getDisplayName());
                meta.getItems().add(field);
            }
        }
        for (DynamicProperty prop : type.getProperties()) {
            if (prop instanceof EntryProp) {
                addItems(meta, ((EntryProp) prop).getItemType(), type.getName());
            }
        }
    }

    private static void addRefProps(BasedataField field, JSONObject fieldJson) {
        JSONArray names = fieldJson.getJSONArray("refProps");
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                field.getRefProps().add(new RefProp(names.getString(i)));
            }
            return;
        }
        MainEntityType baseType = EntityMetadataCache.findDataEntityType(field.getBaseEntityId());
        if (baseType == null) {
            return;
        }
        for (String name : new String[]{"number", "name"}) {
            if (baseType.getProperty(name) != null) {
                field.getRefProps().add(new RefProp(name));
            }
        }
    }

    private static void fill(EntityItem<?> item, String key, String parentId, LocaleString name) {
        item.setId(key);
        item.setParentId(parentId);
        item.setKey(key);
        item.setName(name == null ? new LocaleString() : name);
    }
}
