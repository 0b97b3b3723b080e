/*
 * Checks that TaskTrigger builds the job from its own settings and the current request context,
 * then runs the task class with the given parameters. RecordTask captures the user, language and
 * parameters visible inside execute. The click handler bound to the task is StandardTaskClick by
 * default, or the class named through setClick. runAndWait requires every run to reach COMPLETED
 * before its results are inspected.
 */
package kd.mmc.mps.common.schedule;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.form.CloseCallBack;
import kd.bos.form.SimpleFormView;
import kd.bos.lang.Lang;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.api.TaskInfo;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.schedule.form.AbstractTaskClick;
import kd.bos.schedule.form.JobForm;
import kd.bos.schedule.form.event.ClickEventArgs;
import kd.mmc.mps.common.TestRecords;

class TaskTriggerTest {

    public static class RecordTask extends AbstractTask {
        /**
         * Written on the task thread and read by the test after the wait, so it is volatile.
         */
        static volatile Object[] seen;

        @Override
        public void execute(RequestContext ctx, Map<String, Object> params) {
            // The values are read from RequestContext.get() inside the task, which shows the
            // context the task itself runs under.
            seen = new Object[]{RequestContext.get().getCurrUserId(), RequestContext.get().getLang(), params};
        }
    }

    /**
     * Does nothing; only its type is checked after binding.
     */
    public static class OtherClick extends AbstractTaskClick {
        @Override
        public void click(ClickEventArgs e) {
        }
    }

    private final SimpleFormView view = new SimpleFormView();

    @BeforeEach
    void setUp() {
        TestRecords.reset();
    }

    /**
     * Takes the first task id registered for the view, waits up to 5 seconds for it to complete,
     * and returns its click handler.
     */
    private AbstractTaskClick runAndWait(TaskTrigger trigger, Map<String, Object> params) throws Exception {
        trigger.run(params);
        String taskId = JobForm.getTaskIds(view).get(0);
        assertEquals(TaskInfo.COMPLETED, JobForm.waitTaskEnd(taskId, 5000).getStatus());
        return JobForm.getTaskClick(taskId);
    }

    @Test
    void runsTaskWithParamsAsCurrentUserAndLanguage() throws Exception {
        // User 42 and en_US must reach both the task's own context and the job's run-by user and
        // language.
        RequestContext.get().setCurrUserId(42L);
        RequestContext.get().setLang(Lang.en_US);
        TaskTrigger trigger = new TaskTrigger(RecordTask.class, view, "job");
        CloseCallBack callBack = new CloseCallBack("a.Plugin", "done");
        trigger.setJobCaption("caption");
        trigger.setCloseCallBack(callBack);
        trigger.setSetCanStop(true);
        Map<String, Object> params = new HashMap<>();
        params.put("k", "v");
        AbstractTaskClick click = runAndWait(trigger, params);

        // The parameter map the task sees must equal the one passed to run.
        assertArrayEquals(new Object[]{42L, Lang.en_US, params}, RecordTask.seen);
        assertTrue(click instanceof StandardTaskClick);
        assertEquals("caption", click.getJobFormInfo().getCaption());
        assertSame(callBack, click.getJobFormInfo().getCloseCallBack());
        assertTrue(click.getJobFormInfo().isCanStop());
        // Running in the background is allowed even though the trigger never set it.
        assertTrue(click.getJobFormInfo().isCanBackground());
        JobInfo job = click.getJobFormInfo().getJobInfo();
        assertEquals("job", job.getName());
        // The app id "mps" and the REALTIME job type are fixed by the trigger, not taken from the
        // test.
        assertEquals("mps", job.getAppId());
        assertEquals(JobType.REALTIME, job.getJobType());
        assertEquals(RecordTask.class.getName(), job.getTaskClassname());
        assertEquals(42L, job.getRunByUserId());
        assertEquals(Lang.en_US, job.getRunByLang());
    }

    @Test
    void blankNameIsGeneratedAndSetClickClassIsBound() throws Exception {
        // A blank job name is replaced by a name made only of digits.
        TaskTrigger trigger = new TaskTrigger(RecordTask.class, view, "");
        // The click class is given by name and instantiated for the task.
        trigger.setClick(OtherClick.class.getName());
        AbstractTaskClick click = runAndWait(trigger, new HashMap<String, Object>());

        assertTrue(click instanceof OtherClick);
        assertTrue(click.getJobFormInfo().getJobInfo().getName().matches("\\d+"));
        // Without the setters, stopping is off and there is no close callback.
        assertFalse(click.getJobFormInfo().isCanStop());
        assertNull(click.getJobFormInfo().getCloseCallBack());
    }
}
