/* Stand-in for the host platform: a data set row kept as a value array described by a row meta. */
package kd.bos.algo.dataset;

import java.io.Serializable;
import java.util.Arrays;

import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class PersistedArrayRow implements Row, Serializable {

    private static final long serialVersionUID = 1L;

    private final RowMeta rowMeta;

    private final Object[] values;

    public PersistedArrayRow(RowMeta rowMeta, Object[] values) {
        this.rowMeta = rowMeta;
        this.values = values;
    }

    public Object[] values() {
        return values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public Object get(String field) {
        return values[rowMeta.getFieldIndex(field)];
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
