/* Stand-in for the host platform: one linked bill found by the conversion tracker, with the bill it came from. */
package kd.bos.entity.botp.runtime;

public class BFRow {

    private final BFRowId id;
    private final BFRowId sourceId;

    public BFRow(BFRowId id, BFRowId sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public BFRowId getId() {
        return id;
    }

    public BFRowId getSourceId() {
        return sourceId;
    }
}
