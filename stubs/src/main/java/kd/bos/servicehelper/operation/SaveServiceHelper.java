/* Stand-in for the host platform: saves records straight into the record store (new or existing alike). */
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class SaveServiceHelper {

    // Stores the records (giving new ones their ids) and returns them.
    public static Object[] save(DynamicObject[] dataEntities) {
        for (DynamicObject dataEntity : dataEntities) {
            RecordStore.save(dataEntity);
        }
        return dataEntities;
    }

    public static void update(DynamicObject dataEntity) {
        RecordStore.save(dataEntity);
    }

    public static void update(DynamicObject[] dataEntities) {
        save(dataEntities);
    }
}
