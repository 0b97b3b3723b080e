/* Stand-in for the host platform: a long integer field (unset: 0L). */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BigIntProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return Long.class;
    }

    @Override
    public Object getDefaultValue() {
        return 0L;
    }
}
