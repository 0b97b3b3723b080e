/*
 * Builds and dispatches a real-time background job from a form view. The caller creates it with a
 * task class, view and job name, adjusts the optional settings through setters, then calls run
 * with the task parameters. run packs the settings into a JobInfo that runs as the current user
 * and language. It wraps that in a JobFormInfo that always allows background running and hands it
 * to JobForm together with the view.
 */
package kd.mmc.mps.common.schedule;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.CloseCallBack;
import kd.bos.form.IFormView;
import kd.bos.id.ID;
import kd.bos.lang.Lang;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.schedule.form.JobForm;
import kd.bos.schedule.form.JobFormInfo;

public class TaskTrigger {

    private Class<? extends AbstractTask> task;

   /**
    * Class name of the click handler attached to the job form; StandardTaskClick by default, which
    * shows the progress form.
    */
   private String click = StandardTaskClick.class.getName();

    private String appId = "mps";

    /**
     * Passed to setCanStop on the job form; false by default.
     */
    private boolean setCanStop = false;

    private IFormView view;

    private String jobName;

    private String jobCaption;

    private CloseCallBack closeCallBack;

    public void run(Map<String, Object> params) {
        JobInfo job = new JobInfo();
        job.setAppId(appId);
        job.setJobType(JobType.REALTIME);
        job.setName(jobName);
       job.setRunByUserId(RequestContext.get().getCurrUserId());
        job.setRunByLang(Lang.get());
        // Only the class name travels with the job, and task must be set before run or getName
        // throws.
        job.setTaskClassname(task.getName());
        job.setParams(params);
        JobFormInfo jobFormInfo = new JobFormInfo(job);
        jobFormInfo.setCaption(jobCaption);
        if (closeCallBack != null){
            jobFormInfo.setCloseCallBack(closeCallBack);
        }
        jobFormInfo.setCanBackground(true);
        jobFormInfo.setCanStop(setCanStop);
        jobFormInfo.setClickClassName(click);
        // The job form is dispatched on the view held here, which setView can change before run.
        JobForm.dispatch(jobFormInfo, view);
    }

    public TaskTrigger(Class<? extends AbstractTask> task, IFormView view, String jobName) {
        this.task = task;
        this.view = view;
        // A null or empty name is replaced with a generated string id, so every job gets a name.
        if (StringUtils.isEmpty(jobName)){
            jobName = ID.genStringId();
        }
        this.jobName = jobName;
    }

    public Class<? extends AbstractTask> getTask() {
        return task;
    }

    public void setTask(Class<? extends AbstractTask> task) {
        this.task = task;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isSetCanStop() {
        return setCanStop;
    }

    public void setSetCanStop(boolean setCanStop) {
        this.setCanStop = setCanStop;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobCaption() {
        return jobCaption;
    }

    public void setJobCaption(String jobCaption) {
        this.jobCaption = jobCaption;
    }

    public CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public void setCloseCallBack(CloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
    }
}
