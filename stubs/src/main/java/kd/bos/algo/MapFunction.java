/* Stand-in for the host platform: maps each row of a data set to a new row of the result row meta. */
package kd.bos.algo;

public abstract class MapFunction {

    public abstract Object[] map(Row row);

    public abstract RowMeta getResultRowMeta();
}
