/*
 * Starts a real task through TaskTrigger whose execute blocks on a latch, then drives the click
 * handler bound to that task. While the task runs, a click opens the modal progress form once; it
 * also passes caption, app id, task id and job info as custom parameters and sends the launching
 * view through its main view. Once the task has ended, a click asks for the task to be cleared and
 * posts a message. If the launching page is closed, only a message is posted.
 */
package kd.mmc.mps.common.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.SimpleFormView;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.schedule.form.AbstractTaskClick;
import kd.bos.schedule.form.JobForm;
import kd.bos.schedule.form.event.ClickEventArgs;
import kd.mmc.mps.common.TestRecords;

class StandardTaskClickTest {

    /**
     * Keeps the task running for up to 10 seconds, so the test can click while it is still active.
     */
    public static class WaitTask extends AbstractTask {
        /**
         * It is volatile because the test thread sets it and the task thread reads it.
         */
        static volatile CountDownLatch gate;

        @Override
        public void execute(RequestContext ctx, Map<String, Object> params) {
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private final SimpleFormView main = new SimpleFormView();
    private final SimpleFormView view = new SimpleFormView();

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        // The main view collects the messages and sent actions that the click produces.
        view.setMainView(main);
        // A fresh, closed latch in every test, so a countdown from an earlier test cannot let the
        // task end at once.
        WaitTask.gate = new CountDownLatch(1);
    }

    @AfterEach
    void tearDown() {
        // Releases any task still waiting, so no task thread waits out the full timeout after the
        // test.
        WaitTask.gate.countDown();
    }

    /**
     * Runs the waiting task with a caption and returns the click handler registered for the first
     * task id of the launching view.
     */
    private AbstractTaskClick start() {
        TaskTrigger trigger = new TaskTrigger(WaitTask.class, view, "wait");
        trigger.setJobCaption("投放");
        trigger.run(new HashMap<String, Object>());
        return JobForm.getTaskClick(JobForm.getTaskIds(view).get(0));
    }

    @Test
    void runningTaskOpensProgressFormOnceAndEndedTaskIsCleared() throws Exception {
        AbstractTaskClick click = start();
        ClickEventArgs first = new ClickEventArgs();
        click.click(first);
        // The second click while the task is running must not open a second progress form.
        click.click(new ClickEventArgs());

        assertEquals(1, view.getShownForms().size());
        FormShowParameter shown = view.getShownForms().get(0);
        assertEquals("sch_taskprogress", shown.getFormId());
        assertEquals(ShowType.Modal, shown.getOpenStyle().getShowType());
        assertEquals("投放", shown.getCaption());
        assertEquals("mps", shown.getCustomParams().get("ServiceAppId"));
        assertEquals(click.getTaskId(), shown.getCustomParams().get("sch_taskid"));
        JSONObject info = JSON.parseObject((String) shown.getCustomParams().get("sch_clientjobinfo"));
        assertEquals("wait", info.getJSONObject("jobInfo").getString("name"));
        // The launching view is pushed once through the main view.
        assertEquals(Collections.singletonList(view), main.getSentActions());
        assertFalse(first.isClearTask());
        assertTrue(main.getMessages().isEmpty());

        // Lets the task finish and waits up to 5 seconds, so the next click sees an ended task.
        WaitTask.gate.countDown();
        JobForm.waitTaskEnd(click.getTaskId(), 5000);
        ClickEventArgs ended = new ClickEventArgs();
        click.click(ended);
        assertTrue(ended.isClearTask());
        assertEquals(Collections.singletonList("任务已结束。"), main.getMessages());
        // An ended task does not open the progress form again.
        assertEquals(1, view.getShownForms().size());
    }

    @Test
    void closedLaunchingPageGetsMessageOnly() {
        AbstractTaskClick click = start();
        // Closing the launching view before the click leaves the handler with no page to show the
        // form on.
        view.close();
        click.click(new ClickEventArgs());

        assertEquals(Collections.singletonList("启动任务的页面已经关闭，不能再打开进度界面。"), main.getMessages());
        assertTrue(view.getShownForms().isEmpty());
    }
}
