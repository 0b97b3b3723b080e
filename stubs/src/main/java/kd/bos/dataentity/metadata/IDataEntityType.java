/* Stand-in for the host platform: what every entity type (bill, entry, query row) tells about itself. */
package kd.bos.dataentity.metadata;

import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public interface IDataEntityType {

    String getName();

    LocaleString getDisplayName();

    // Table name.
    String getAlias();

    String getDBRouteKey();

    List<DynamicProperty> getProperties();
}
