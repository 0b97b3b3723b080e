/* Stand-in for the host platform: a source bill that a push failed on (bill number, failure message). */
package kd.bos.entity.botp.runtime;

public class SourceBillReport {

    private final String billNo;
    private final String failMessage;

    public SourceBillReport(String billNo, String failMessage) {
        this.billNo = billNo;
        this.failMessage = failMessage;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getFailMessage() {
        return failMessage;
    }
}
