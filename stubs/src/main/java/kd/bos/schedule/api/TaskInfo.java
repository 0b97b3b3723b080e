/*
 * Stand-in for the host platform: the state of one run of a job (status, progress values fed
 * back, custom data, failure reason). Updated by the running task and read by the task bar's click.
 */
package kd.bos.schedule.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskInfo {

    private static final String SCHEDULED = "SCHEDULED";
    private static final String RUNNING = "RUNNING";
    public static final String COMPLETED = "COMPLETED";
    private static final String FAILED = "FAILED";

    private final String id;
    private final String jobId;
    private final String scheduleId;
    private String status = SCHEDULED;
    private final List<Integer> progressHistory = new ArrayList<>();
    private Map<String, Object> customData;
    private String failureReason;

    public TaskInfo(String id, String jobId, String scheduleId) {
        this.id = id;
        this.jobId = jobId;
        this.scheduleId = scheduleId;
    }

    public String getId() {
        return id;
    }

    public String getJobId() {
        return jobId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public synchronized String getStatus() {
        return status;
    }

    public synchronized boolean isTaskEnd() {
        return COMPLETED.equals(status) || FAILED.equals(status);
    }

    // Every progress value fed back, in order.
    public synchronized List<Integer> getProgressHistory() {
        return new ArrayList<>(progressHistory);
    }

    public synchronized Map<String, Object> getCustomData() {
        return customData == null ? null : new LinkedHashMap<>(customData);
    }

    public synchronized String getFailureReason() {
        return failureReason;
    }

    public synchronized void start() {
        status = RUNNING;
    }

    public synchronized void feedbackProgress(int progress) {
        progressHistory.add(progress);
    }

    public synchronized void feedbackCustomData(Map<String, Object> data) {
        customData = new LinkedHashMap<>(data);
    }

    // Ends the task: failureReason null means it completed.
    public synchronized void end(String failureReason) {
        this.failureReason = failureReason;
        status = failureReason == null ? COMPLETED : FAILED;
        notifyAll();
    }

    // Host side: waits up to timeoutMillis for the end; true when the task has ended.
    public synchronized boolean waitEnd(long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!isTaskEnd()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }
}
