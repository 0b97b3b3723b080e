/* Stand-in for the host platform: a decimal field (unset: zero). */
package kd.bos.entity.property;

import java.math.BigDecimal;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DecimalProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return BigDecimal.class;
    }

    @Override
    public Object getDefaultValue() {
        return BigDecimal.ZERO;
    }
}
