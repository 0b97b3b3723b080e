/*
 * Stand-in for the host platform: loads whole records from the record store, by key or by
 * filters (all must match). Select-field lists are accepted and ignored: every field is loaded.
 * The "FromCache" variants read the same store.
 */
package kd.bos.servicehelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.impl.QueryEngine;
import kd.bos.orm.impl.RecordStore;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(EntityMetadataCache.getDataEntityType(entityName));
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return QueryEngine.load(entityName, filters, null).toArray(new DynamicObject[0]);
    }

    // The record with this key, or null.
    public static DynamicObject loadSingle(Object pk, String entityName) {
        EntityMetadataCache.getDataEntityType(entityName);
        return RecordStore.find(entityName, pk);
    }

    public static DynamicObject loadSingle(Object pk, String entityName, String selectProperties) {
        return loadSingle(pk, entityName);
    }

    // The first matching record, or null.
    public static DynamicObject loadSingle(String entityName, String selectProperties, QFilter[] filters) {
        List<DynamicObject> records = QueryEngine.load(entityName, filters, null);
        return records.isEmpty() ? null : records.get(0);
    }

    public static DynamicObject loadSingleFromCache(Object pk, String entityName, String selectProperties) {
        return loadSingle(pk, entityName);
    }

    public static DynamicObject loadSingleFromCache(String entityName, QFilter[] filters) {
        return loadSingle(entityName, null, filters);
    }

    public static DynamicObject loadSingleFromCache(String entityName, String selectProperties, QFilter[] filters) {
        return loadSingle(entityName, selectProperties, filters);
    }

    // Matching records by key, in the order given by orderBy ("field [asc|desc], ...").
    public static Map<Object, DynamicObject> loadFromCache(String entityName, String selectProperties, QFilter[] filters,
            String orderBy) {
        Map<Object, DynamicObject> result = new LinkedHashMap<>();
        for (DynamicObject record : QueryEngine.load(entityName, filters, orderBy)) {
            result.put(record.getPkValue(), record);
        }
        return result;
    }

    // Reads the basedata fields of the records (and of their entry rows), so ids become the stored records.
    public static void loadRefence(Object[] dataEntities, IDataEntityType dataEntityType) {
        for (Object dataEntity : dataEntities) {
            loadRefence((DynamicObject) dataEntity);
        }
    }

    private static void loadRefence(DynamicObject record) {
        for (DynamicProperty prop : record.getDataEntityType().getProperties()) {
            if (prop instanceof BasedataProp) {
                record.get(prop.getName());
            } else if (prop instanceof EntryProp) {
                for (DynamicObject row : record.getDynamicObjectCollection(prop.getName())) {
                    loadRefence(row);
                }
            }
        }
    }
}
