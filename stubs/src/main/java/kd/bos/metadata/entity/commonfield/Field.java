/* Stand-in for the host platform: a field item of entity metadata. */
package kd.bos.metadata.entity.commonfield;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.metadata.entity.EntityItem;

public class Field extends EntityItem<DynamicProperty> {
}
