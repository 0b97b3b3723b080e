/* Stand-in for the host platform: the rows of an entry (or of a query result), a list that knows its row type and owner. */
package kd.bos.dataentity.entity;

import java.util.ArrayList;

import kd.bos.entity.EntityType;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;

    private final transient EntityType dynamicObjectType;

    private final transient Object parent;

    public DynamicObjectCollection(EntityType dynamicObjectType, Object parent) {
        this.dynamicObjectType = dynamicObjectType;
        this.parent = parent;
    }

    public EntityType getDynamicObjectType() {
        return dynamicObjectType;
    }

    // Appends a new empty row of the row type and returns it.
    public DynamicObject addNew() {
        DynamicObject row = new DynamicObject(dynamicObjectType);
        add(row);
        return row;
    }

    @Override
    public boolean add(DynamicObject row) {
        if (parent != null) {
            row.setParent(parent);
        }
        return super.add(row);
    }
}
