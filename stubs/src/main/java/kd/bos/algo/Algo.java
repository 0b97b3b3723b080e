/* Stand-in for the host platform: entry point that hands out builders of in-memory data sets. */
package kd.bos.algo;

public class Algo {

    // The name only labels the caller's work on the platform.
    public static Algo create(String name) {
        return new Algo();
    }

    public DataSetBuilder createDataSetBuilder(RowMeta rowMeta) {
        return new DataSetBuilder(rowMeta);
    }
}
