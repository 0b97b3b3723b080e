/* Stand-in for the host platform: what a push did with one source bill (id, number, failure message). */
package kd.bos.entity.botp.runtime;

public class SourceBillReport {

    private final Object billId;
    private final String billNo;
    private final String failMessage;

    public SourceBillReport(Object billId, String billNo, String failMessage) {
        this.billId = billId;
        this.billNo = billNo;
        this.failMessage = failMessage;
    }

    public Object getBillId() {
        return billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public boolean isSuccess() {
        return failMessage == null;
    }
}
