/* Stand-in for the host platform: what every property of an entity type tells about itself. */
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;

public interface IDataEntityProperty {

    String getName();

    // Column name; the property name when the metadata gives none.
    String getAlias();

    LocaleString getDisplayName();

    // The entity type (bill header or entry) the property belongs to.
    IDataEntityType getParent();

    Class<?> getPropertyType();
}
