/*
 * Stand-in for the host platform: base of a task-bar click handler. JobForm binds an instance to
 * one task, the view that launched it and the main view; the handler reads them back here.
 */
package kd.bos.schedule.form;

import kd.bos.form.IFormView;
import kd.bos.form.SimpleFormView;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.executor.JobClient;
import kd.bos.schedule.form.event.ClickEventArgs;
import kd.bos.schedule.form.event.ItemClickEventArgs;

public abstract class AbstractTaskClick {

    private String taskId;
    private JobFormInfo jobFormInfo;
    private String parentPageId;
    private IFormView mainView;
    private volatile String progressPageId;

    public abstract void click(ClickEventArgs e);

    public void itemClick(ItemClickEventArgs e) {
    }

    public boolean release() {
        return true;
    }

    void bind(String taskId, JobFormInfo jobFormInfo, IFormView parentView, IFormView mainView) {
        this.taskId = taskId;
        this.jobFormInfo = jobFormInfo;
        this.parentPageId = parentView == null ? null : parentView.getPageId();
        this.mainView = mainView;
    }

    public TaskInfo queryTask() {
        return JobClient.queryTask(taskId);
    }

    // The view that launched the task, or null once it is closed.
    public IFormView getParentView() {
        return SimpleFormView.findView(parentPageId);
    }

    public IFormView getMainView() {
        return mainView;
    }

    public String getTaskId() {
        return taskId;
    }

    public JobFormInfo getJobFormInfo() {
        return jobFormInfo;
    }

    // True while the progress form recorded for this task is open.
    public boolean isExistProgressForm() {
        return progressPageId != null && SimpleFormView.findView(progressPageId) != null;
    }

    public void setProgressPageId(String progressPageId) {
        this.progressPageId = progressPageId;
    }
}
