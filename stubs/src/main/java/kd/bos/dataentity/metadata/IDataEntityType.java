/* Stand-in for the host platform: what every entity type (bill, entry, query row) tells about itself. */
package kd.bos.dataentity.metadata;

public interface IDataEntityType {

    String getName();

    // Table name.
    String getAlias();

    String getDBRouteKey();
}
