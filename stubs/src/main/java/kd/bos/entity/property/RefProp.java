/* Stand-in for the host platform: a field of a referenced base data record that a basedata field brings along (by name). */
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class RefProp extends DynamicProperty {

    public RefProp(String name) {
        super(name);
    }
}
