/* Stand-in for the host platform: creates data set rows over value arrays. */
package kd.bos.algo.dataset;

import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;

public class RowFactory {

    /** The row keeps the given array, or a copy of it when copy is true. */
    public static Row createPersistedRow(RowMeta rowMeta, Object[] values, boolean copy) {
        return new PersistedArrayRow(rowMeta, copy ? values.clone() : values);
    }
}
