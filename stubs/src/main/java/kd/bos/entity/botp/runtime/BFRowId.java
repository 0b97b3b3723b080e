/* Stand-in for the host platform: identifies a bill in a conversion link (entity and bill id). */
package kd.bos.entity.botp.runtime;

public class BFRowId {

    private final String entityNumber;
    private final Long billId;

    public BFRowId(String entityNumber, Long billId) {
        this.entityNumber = entityNumber;
        this.billId = billId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public Long getBillId() {
        return billId;
    }
}
