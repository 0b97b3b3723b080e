/* Stand-in for the host platform: entry point that hands out builders of in-memory data sets. */
package kd.bos.algo;

public class Algo {

    private final String name;

    private Algo(String name) {
        this.name = name;
    }

    public static Algo create(String name) {
        return new Algo(name);
    }

    public DataSetBuilder createDataSetBuilder(RowMeta rowMeta) {
        return new DataSetBuilder(rowMeta);
    }

    @Override
    public String toString() {
        return "Algo " + name;
    }
}
