/* Stand-in for the host platform: a data set row kept as a value array described by a row meta. */
package kd.bos.algo.dataset;

import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class PersistedArrayRow implements Row {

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
}
