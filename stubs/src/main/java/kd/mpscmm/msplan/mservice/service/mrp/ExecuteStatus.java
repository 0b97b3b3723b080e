/* Stand-in for the sibling planning module: states of a plan calculation run, with the value a log record stores. */
package kd.mpscmm.msplan.mservice.service.mrp;

public enum ExecuteStatus {
    RUNNING("1"), STOPPED("4");

    private final String value;

    ExecuteStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
