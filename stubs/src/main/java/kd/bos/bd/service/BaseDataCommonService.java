/* Stand-in for the host platform: facts about base data entities, from their metadata JSON. */
package kd.bos.bd.service;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;

public class BaseDataCommonService {

    // True when the entity's metadata says "isNewModel": true (assignments kept as records).
    public static boolean isNewModel(String entityNumber) {
        MainEntityType type = EntityMetadataCache.findDataEntityType(entityNumber);
        return type != null && type.getJson().getBooleanValue("isNewModel");
    }
}
