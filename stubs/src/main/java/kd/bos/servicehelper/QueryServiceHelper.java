/*
 * Stand-in for the host platform: queries on the record store that return flat rows, as a row
 * collection or as an in-memory DataSet. See QueryEngine for the select, order and fan-out rules.
 */
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.RowMeta;
import kd.bos.algo.dataset.PersistedArrayRow;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.orm.impl.QueryEngine;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null);
    }

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters, String orderBys) {
        return QueryEngine.query(entityName, selectFields, filters, orderBys, 0).toCollection();
    }

    // The first row, or null.
    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = QueryEngine.query(entityName, selectFields, filters, null, 1).toCollection();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys) {
        return queryDataSet(algoKey, entityName, selectFields, filters, orderBys, 0);
    }

    // Columns typed after their properties (a date-time field as a timestamp).
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys, int top) {
        QueryEngine.Result result = QueryEngine.query(entityName, selectFields, filters, orderBys, top);
        List<DynamicProperty> columns = result.columns;
        Field[] fields = new Field[columns.size()];
        for (int i = 0; i < fields.length; i++) {
            DynamicProperty column = columns.get(i);
            DataType type = column instanceof DateTimeProp && !(column instanceof DateProp) ? DataType.TimestampType
                    : DataType.of(column.getPropertyType());
            fields[i] = new Field(column.getName(), column.getName(), type, true);
        }
        RowMeta rowMeta = new RowMeta(fields);
        DataSetBuilder builder = Algo.create(algoKey).createDataSetBuilder(rowMeta);
        for (Object[] values : result.rows) {
            builder.append(new PersistedArrayRow(rowMeta, values));
        }
        return builder.build();
    }
}
