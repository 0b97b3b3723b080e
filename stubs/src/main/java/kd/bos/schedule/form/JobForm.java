/*
 * Stand-in for the host platform: launches a real-time job from a form. dispatch runs the job's
 * task on a background thread (in a copy of the caller's request context), keeps its state in a
 * TaskInfo and binds a new instance of the job form's click class to the task, the launching
 * view and its main view, for the task bar to call. Host side: getTaskIds, getTaskClick and
 * waitTaskEnd reach those again.
 */
package kd.bos.schedule.form;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.context.RequestContext;
import kd.bos.form.IFormView;
import kd.bos.form.SimpleFormView;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.executor.JobClient;

public class JobForm {

    private static final Map<String, AbstractTaskClick> CLICKS = new ConcurrentHashMap<>();

    // Page id of the launching view -> ids of the tasks it launched, in order.
    private static final Map<String, List<String>> TASKS_BY_PAGE = new ConcurrentHashMap<>();

    // Returns the id of the task started.
    public static String dispatch(JobFormInfo jobFormInfo, IFormView view) {
        final JobInfo job = jobFormInfo.getJobInfo();
        final TaskInfo task = JobClient.newTask(job);
        String clickClassName = jobFormInfo.getClickClassName();
        if (clickClassName != null && !clickClassName.trim().isEmpty()) {
            AbstractTaskClick click = newClick(clickClassName.trim());
            click.bind(task.getId(), jobFormInfo, view, view == null ? new SimpleFormView() : view.getMainView());
            CLICKS.put(task.getId(), click);
        }
        if (view != null) {
            TASKS_BY_PAGE.computeIfAbsent(view.getPageId(), k -> new CopyOnWriteArrayList<>()).add(task.getId());
        }
        final RequestContext base = RequestContext.get().copy();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                JobClient.run(job, task, base);
            }
        }, "job-" + task.getId());
        thread.setDaemon(true);
        thread.start();
        return task.getId();
    }

    // Host side: ids of the tasks launched from the view, oldest first.
    public static List<String> getTaskIds(IFormView view) {
        List<String> ids = TASKS_BY_PAGE.get(view.getPageId());
        return ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
    }

    // Host side: the click handler bound to the task, or null.
    public static AbstractTaskClick getTaskClick(String taskId) {
        return CLICKS.get(taskId);
    }

    // Host side: waits up to timeoutMillis for the task to end and returns its state.
    public static TaskInfo waitTaskEnd(String taskId, long timeoutMillis) throws InterruptedException {
        TaskInfo task = JobClient.queryTask(taskId);
        if (task != null) {
            task.waitEnd(timeoutMillis);
        }
        return task;
    }

    private static AbstractTaskClick newClick(String className) {
        try {
            return (AbstractTaskClick) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create task click " + className, e);
        }
    }
}
