package kd.mmc.mps.common;

import kd.bos.cache.CacheFactory;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.cache.AppCache;
import kd.bos.orm.impl.RecordStore;

/**
 * Test helper: does the host's part for the tests, clearing the stand-in's store, caches and
 * request context, and saving records built from name/value pairs.
 */
public final class TestRecords {

    private TestRecords() {
    }

    public static void reset() {
        RecordStore.clear();
        CacheFactory.getCommonCacheFactory().clearAll();
        AppCache.clearAll();
        RequestContext.set(null);
    }

    /** Builds a record of the entity from name/value pairs (an "id" pair sets the pk) and saves it. */
    public static DynamicObject save(String entity, Object... nameValues) {
        DynamicObject record = build(entity, nameValues);
        RecordStore.save(record);
        return record;
    }

    public static DynamicObject build(String entity, Object... nameValues) {
        DynamicObject record = new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
        for (int i = 0; i < nameValues.length; i += 2) {
            if ("id".equals(nameValues[i])) {
                record.setPkValue(nameValues[i + 1]);
            } else {
                record.set((String) nameValues[i], nameValues[i + 1]);
            }
        }
        return record;
    }
}
