/* Stand-in for the host platform: creates data set rows over value arrays. */
package kd.bos.algo.dataset;

import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class RowFactory {

    // Callers pass copy false: the row keeps the given array.
    public static Row createPersistedRow(RowMeta rowMeta, Object[] values, boolean copy) {
        return new PersistedArrayRow(rowMeta, values);
    }
}
