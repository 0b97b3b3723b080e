/* Stand-in for the host platform: how a schedule plan repeats; the value is what the plan record stores. */
package kd.bos.schedule.api;

public enum RepeatModeEnum {
    NONE("n"), ByWeeks("w"), ByMonths("m");

    private final String value;

    RepeatModeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
