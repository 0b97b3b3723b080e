/* Stand-in for the host platform: one row of a data set, read by field index or name, with the typed getters callers use. */
package kd.bos.algo;

import kd.bos.dataentity.entity.ObjectConverter;

public interface Row {

    Object get(int index);

    Object get(String field);

    default String getString(String field) {
        return (String) ObjectConverter.convert(get(field), String.class, true);
    }

    default Integer getInteger(String field) {
        return (Integer) ObjectConverter.convert(get(field), Integer.class, true);
    }

    default Long getLong(String field) {
        return (Long) ObjectConverter.convert(get(field), Long.class, true);
    }
}
