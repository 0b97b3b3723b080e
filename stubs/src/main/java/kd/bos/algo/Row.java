/* Stand-in for the host platform: one row of a data set, read by field index or name with typed getters. */
package kd.bos.algo;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import kd.bos.formula.excel.Values;

public interface Row {

    Object get(int index);

    Object get(String field);

    default String getString(int index) {
        return Values.toStringValue(get(index));
    }

    default String getString(String field) {
        return Values.toStringValue(get(field));
    }

    default Integer getInteger(int index) {
        return Values.toInteger(get(index));
    }

    default Integer getInteger(String field) {
        return Values.toInteger(get(field));
    }

    default Long getLong(int index) {
        return Values.toLong(get(index));
    }

    default Long getLong(String field) {
        return Values.toLong(get(field));
    }

    default BigDecimal getBigDecimal(int index) {
        return Values.toBigDecimal(get(index));
    }

    default BigDecimal getBigDecimal(String field) {
        return Values.toBigDecimal(get(field));
    }

    default Boolean getBoolean(int index) {
        return Values.toBoolean(get(index));
    }

    default Boolean getBoolean(String field) {
        return Values.toBoolean(get(field));
    }

    default Date getDate(int index) {
        return Values.toDate(get(index));
    }

    default Date getDate(String field) {
        return Values.toDate(get(field));
    }

    default Timestamp getTimestamp(int index) {
        return Values.toTimestamp(get(index));
    }

    default Timestamp getTimestamp(String field) {
        return Values.toTimestamp(get(field));
    }
}
