/*
 * Stand-in for the host platform: what a field tree of an entity is built from: the entity type,
 * whether the primary keys are included and the property to match. Every field of the stand-in's
 * metadata is stored, so the only-physical-fields setting changes nothing. A field is hidden on
 * the form when its metadata JSON says "hidden": true.
 */
package kd.bos.designer.botp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;

public class BillTreeBuildParameter {

    private final MainEntityType mainType;

    private boolean includePKField;

    private IDataEntityProperty matchedProperty;

    public BillTreeBuildParameter(MainEntityType mainType) {
        this.mainType = mainType;
    }

    public MainEntityType getMainType() {
        return mainType;
    }

    public boolean isIncludePKField() {
        return includePKField;
    }

    public void setIncludePKField(boolean includePKField) {
        this.includePKField = includePKField;
    }

    public void setOnlyPhysicsField(boolean onlyPhysicsField) {
    }

    public IDataEntityProperty getMatchedProperty() {
        return matchedProperty;
    }

    public void setMatchedProperty(IDataEntityProperty matchedProperty) {
        this.matchedProperty = matchedProperty;
    }

    // True when the field is not shown on the form ("hidden": true in its metadata).
    public boolean isFormDisVisitField(IDataEntityProperty prop) {
        if (!(prop.getParent() instanceof EntityType)) {
            return false;
        }
        JSONArray fields = ((EntityType) prop.getParent()).getJson().getJSONArray("fields");
        for (int i = 0; fields != null && i < fields.size(); i++) {
            JSONObject field = fields.getJSONObject(i);
            if (prop.getName().equalsIgnoreCase(field.getString("name"))) {
                return field.getBooleanValue("hidden");
            }
        }
        return false;
    }
}
