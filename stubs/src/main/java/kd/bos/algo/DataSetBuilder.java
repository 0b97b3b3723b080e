/* Stand-in for the host platform: collects rows for one row meta and builds a DataSet. */
package kd.bos.algo;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.dataset.PersistedArrayRow;

public class DataSetBuilder {

    private final RowMeta rowMeta;

    private final List<Row> rows = new ArrayList<>();

    DataSetBuilder(RowMeta rowMeta) {
        this.rowMeta = rowMeta;
    }

    // Keeps a copy of the row's values, one per field of the row meta.
    public DataSetBuilder append(Row row) {
        rows.add(new PersistedArrayRow(rowMeta, DataSet.values(row, rowMeta)));
        return this;
    }

    public DataSet build() {
        return new DataSet(rowMeta, new ArrayList<>(rows));
    }
}
