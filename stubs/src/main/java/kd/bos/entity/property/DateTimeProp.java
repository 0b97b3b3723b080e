/* Stand-in for the host platform: a date-time field (unset: null). */
package kd.bos.entity.property;

import java.util.Date;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DateTimeProp extends DynamicProperty {

    @Override
    public Class<?> getPropertyType() {
        return Date.class;
    }
}
