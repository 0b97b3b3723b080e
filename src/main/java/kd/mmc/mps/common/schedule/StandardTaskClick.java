/*
 * Handles clicks on a scheduled task's entry. An ended task gets a message and is flagged to be
 * cleared. A task whose launching page has closed gets a message. Otherwise a modal progress form
 * opens on the launching page, receiving the job form info as JSON plus the app id and task id,
 * and the form's page id is recorded afterwards.
 */
package kd.mmc.mps.common.schedule;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.form.AbstractTaskClick;
import kd.bos.schedule.form.event.ClickEventArgs;
import kd.bos.schedule.form.event.ItemClickEventArgs;

public class StandardTaskClick extends AbstractTaskClick {

    @Override
    public void click(ClickEventArgs e) {
        TaskInfo taskInfo = queryTask();
        IFormView parentView = getParentView();
        if (taskInfo.isTaskEnd()) {
            //确保其再次点击时是startTask动作
            e.setClearTask(true);
            getMainView().showMessage(
                    ResManager.loadKDString("任务已结束。", "StandardTaskClick_0", "mmc-mps-common"));
        } else if (parentView == null) {
            getMainView().showMessage(
                    ResManager.loadKDString("启动任务的页面已经关闭，不能再打开进度界面。", "StandardTaskClick_1", "mmc-mps-common"));
        } else {
            showProgressForm(parentView);
        }
    }

    @Override
    public void itemClick(ItemClickEventArgs e) {

    }

    @Override
    public boolean release() {

        return true;
    }

    private void showProgressForm(IFormView view) {

        // Keeps repeated clicks from opening a second progress form while one is already shown.
        if (this.isExistProgressForm()) {
            return;
        }
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("sch_taskprogress");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        if (StringUtils.isNotBlank(this.getJobFormInfo().getCaption())) {
            showParameter.setCaption(this.getJobFormInfo().getCaption());
        }
        showParameter.getCustomParams().put("ServiceAppId", this.getJobFormInfo().getJobInfo().getAppId());
        String jobInfoStr = SerializationUtils.toJsonString(this.getJobFormInfo());
        showParameter.getCustomParams().put("sch_clientjobinfo", jobInfoStr);
        showParameter.getCustomParams().put("sch_taskid", this.getTaskId());
        showParameter.setCloseCallBack(this.getJobFormInfo().getCloseCallBack());
        view.showForm(showParameter);
        // The form is opened on the parent view, so the main view sends that view's pending
        // actions for it to appear.
        this.getMainView().sendFormAction(view);
        setProgressPageId(showParameter.getPageId());
    }

}
