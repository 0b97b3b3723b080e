/* Stand-in for the host platform: a text field (unset: empty text). */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class TextProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return String.class;
    }

    @Override
    public Object getDefaultValue() {
        return "";
    }
}
