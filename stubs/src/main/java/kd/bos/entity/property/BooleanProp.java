/* Stand-in for the host platform: a check box field (unset: false). */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BooleanProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return Boolean.class;
    }

    @Override
    public Object getDefaultValue() {
        return Boolean.FALSE;
    }
}
