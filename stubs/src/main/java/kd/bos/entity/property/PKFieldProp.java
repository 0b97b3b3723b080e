/* Stand-in for the host platform: the primary key "id" of an entity or entry row (a long, or text for text-keyed entities). */
package kd.bos.entity.property;

import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class PKFieldProp extends DynamicProperty {

    private boolean textKey;

    public PKFieldProp(boolean textKey) {
        super("id");
        this.textKey = textKey;
    }

    public boolean isTextKey() {
        return textKey;
    }

    @Override
    public Class<?> getPropertyType() {
        return textKey ? String.class : Long.class;
    }

    @Override
    public Object getDefaultValue() {
        return textKey ? "" : 0L;
    }

    @Override
    public Object convertValue(Object value) {
        return ObjectConverter.convert(value, getPropertyType(), false);
    }
}
