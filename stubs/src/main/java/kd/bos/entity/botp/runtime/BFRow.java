/* Stand-in for the host platform: one linked bill found by the conversion tracker. */
package kd.bos.entity.botp.runtime;

public class BFRow {

    private final BFRowId id;

    public BFRow(BFRowId id) {
        this.id = id;
    }

    public BFRowId getId() {
        return id;
    }
}
