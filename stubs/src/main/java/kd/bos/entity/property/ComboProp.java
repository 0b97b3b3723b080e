/* Stand-in for the host platform: a drop-down field holding the chosen item's value as text. */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class ComboProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return String.class;
    }

    @Override
    public Object getDefaultValue() {
        return "";
    }
}
