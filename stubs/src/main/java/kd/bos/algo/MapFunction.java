/* Stand-in for the host platform: maps each row of a data set to a new row of the result row meta. */
package kd.bos.algo;

import java.io.Serializable;

public abstract class MapFunction implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Object[] map(Row row);

    public abstract RowMeta getResultRowMeta();
}
