/* Stand-in for the host platform: kinds of scheduler job (a business job run by plans, or a real-time job). */
package kd.bos.schedule.api;

public enum JobType {
    BIZ, REALTIME
}
