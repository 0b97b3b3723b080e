/*
 * Stand-in for the host platform: base of a task class run by the scheduler. The runner binds it
 * to a TaskInfo, where progress and custom data fed back by the task are kept.
 */
package kd.bos.schedule.executor;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.exception.KDException;
import kd.bos.schedule.api.TaskInfo;

public abstract class AbstractTask {

    // A task run outside the scheduler keeps its state in a detached one.
    private TaskInfo taskInfo = new TaskInfo(null, null, null);

    public abstract void execute(RequestContext ctx, Map<String, Object> params) throws KDException;

    public void feedbackProgress(int progress, String desc, Map<String, Object> customData) {
        taskInfo.feedbackProgress(progress);
        if (customData != null) {
            feedbackCustomdata(customData);
        }
    }

    // Text values (StringBuilder and the like) are kept as strings, as they would travel to the client.
    public void feedbackCustomdata(Map<String, Object> customData) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : customData.entrySet()) {
            Object value = entry.getValue();
            data.put(entry.getKey(), value instanceof CharSequence ? value.toString() : value);
        }
        taskInfo.feedbackCustomData(data);
    }

    // Called by the runner before execute, on the thread that runs the task.
    void bind(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
