/*
 * Stand-in for the host platform: base of all properties of an entity type. Subclasses (text,
 * number, date, basedata, entry, ...) give the value type, the default of an unset value and the
 * conversion applied when a value is set.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;

public class DynamicProperty implements IDataEntityProperty {

    private String name;

    private String alias;

    private LocaleString displayName;

    private IDataEntityType parent;

    private boolean mustInput;

    public DynamicProperty() {
    }

    public DynamicProperty(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAlias() {
        return alias == null || alias.isEmpty() ? name : alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public LocaleString getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    @Override
    public IDataEntityType getParent() {
        return parent;
    }

    public void setParent(IDataEntityType parent) {
        this.parent = parent;
    }

    // Required field flag ("required" in the metadata).
    public boolean isMustInput() {
        return mustInput;
    }

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    @Override
    public Class<?> getPropertyType() {
        return Object.class;
    }

    // Value of the property on a record where it was never set.
    public Object getDefaultValue() {
        return null;
    }

    // Internal: the value to store when value is set on a record.
    public Object convertValue(Object value) {
        return value == null ? null : ObjectConverter.convert(value, getPropertyType(), true);
    }
}
