/* Stand-in for the host platform: an integer field (unset: 0). */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class IntegerProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return Integer.class;
    }

    @Override
    public Object getDefaultValue() {
        return 0;
    }
}
