/* Stand-in for the host platform: low-level data access; here only whether a record exists in the record store. */
package kd.bos.orm;

import kd.bos.orm.impl.RecordStore;

public class ORM {

    public static ORM create() {
        return new ORM();
    }

    public boolean exists(String entityName, Object pk) {
        return RecordStore.find(entityName, pk) != null;
    }
}
