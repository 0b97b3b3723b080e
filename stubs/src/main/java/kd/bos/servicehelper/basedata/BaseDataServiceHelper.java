/*
 * Stand-in for the host platform: which base data records an organisation may use: those it
 * created (createorg) and those assigned to it (stored bd_basedataassign rows of the entity).
 */
package kd.bos.servicehelper.basedata;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.impl.RecordStore;
import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {

    // "id in (...)" over the records of the entity that the org may use.
    public static QFilter getBaseDataFilter(String entityNumber, long orgId) {
        List<Object> ids = new ArrayList<>();
        if (EntityMetadataCache.getDataEntityType(entityNumber).getProperty("createorg") != null) {
            for (DynamicObject record : RecordStore.list(entityNumber)) {
                if (record.getLong("createorg.id") == orgId) {
                    ids.add(record.getPkValue());
                }
            }
        }
        for (DynamicObject assign : RecordStore.list("bd_basedataassign")) {
            if (entityNumber.equals(assign.getString("entitytype")) && assign.getLong("useorg.id") == orgId
                    && !ids.contains(assign.get("dataid"))) {
                ids.add(assign.get("dataid"));
            }
        }
        return new QFilter("id", "in", ids);
    }
}
