/* Stand-in for the host platform: identifies a bill in a conversion link (by its bill id). */
package kd.bos.entity.botp.runtime;

public class BFRowId {

    private final Long billId;

    public BFRowId(Long billId) {
        this.billId = billId;
    }

    public Long getBillId() {
        return billId;
    }
}
