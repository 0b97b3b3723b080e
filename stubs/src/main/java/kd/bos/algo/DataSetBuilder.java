/* Stand-in for the host platform: collects rows (value arrays or rows) for one row meta and builds a DataSet. */
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.algo.dataset.PersistedArrayRow;

public class DataSetBuilder {

    private final RowMeta rowMeta;

    private final List<Row> rows = new ArrayList<>();

    DataSetBuilder(RowMeta rowMeta) {
        this.rowMeta = rowMeta;
    }

    public DataSetBuilder append(Object[] values) {
        rows.add(new PersistedArrayRow(rowMeta, Arrays.copyOf(values, values.length)));
        return this;
    }

    public DataSetBuilder append(Row row) {
        Object[] values;
        if (row instanceof PersistedArrayRow) {
            values = ((PersistedArrayRow) row).values().clone();
        } else {
            values = new Object[rowMeta.getFieldCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(i);
            }
        }
        rows.add(new PersistedArrayRow(rowMeta, values));
        return this;
    }

    public DataSet build() {
        return new DataSet(rowMeta, new ArrayList<>(rows));
    }
}
