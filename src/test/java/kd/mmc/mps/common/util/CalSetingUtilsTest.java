/*
 * Tests CalSetingUtils, which publishes an order-pool run plan as a schedule job and plan, along
 * with its date and repeat-type helpers. setUp saves run plan RP1 with running type 1 and predtime
 * 3600. runSgl then writes job JOB-RP1 and plan PLAN-RP1, stores their ids, the published flag and
 * any error on the run plan, and returns the error text or an empty string. An immediate run (type
 * 0) also writes one order-pool run log and one schedule task, and unrelease removes the job, plan
 * and task. The helpers compare dates by calendar day and build start times and end dates.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;
import kd.bos.schedule.api.PlanInfo;
import kd.bos.schedule.api.SchRecords;
import kd.mmc.mps.common.TestRecords;

public class CalSetingUtilsTest {

    /**
     * Run plan saved in setUp and reused across runSgl calls within a test.
     */
    private DynamicObject task;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        DynamicObject org = TestRecords.save("bos_org", "number", "O1", "name", "Org 1");
        task = TestRecords.save("mps_orderpoolrunplan", "number", "RP1", "name", "Plan 1", "createorg", org,
                "runningtype", "1", "predtime", 3600);
    }

    /**
     * The current moment shifted by offset days, keeping the time of day.
     */
    private static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c.getTime();
    }

    private static Date date(int y, int m, int d, int h) {
        // Calendar months are 0-based, so m - 1 lets callers pass months 1 to 12.
        return new GregorianCalendar(y, m - 1, d, h, 0).getTime();
    }

    private static DynamicObject schedule() {
        // Asserts that a single plan exists for PLAN-RP1, so repeated publishes must replace the
        // plan rather than add one.
        List<DynamicObject> plans = SchRecords.listBy(SchRecords.SCHEDULE, "number", "PLAN-RP1");
        assertEquals(1, plans.size());
        return plans.get(0);
    }

    private DynamicObject stored() {
        return RecordStore.find("mps_orderpoolrunplan", task.getPkValue());
    }

    @Test
    void expiredLoseDateIsRefusedAndTodayIsNot() {
        task.set("losedate", day(-1));
        String msg = CalSetingUtils.runSgl(task);
        // A lose date of yesterday is refused: the message is returned and saved as errorinfo, the
        // plan stays unpublished, and no job is written.
        assertEquals("计算请求任务执行失败，任务已失效。", msg);
        assertFalse(stored().getBoolean("ispublished"));
        assertEquals(msg, stored().getString("errorinfo"));
        assertTrue(RecordStore.list(SchRecords.JOB).isEmpty());

        // A lose date of today still passes because the check goes by day, and the earlier error
        // text is cleared.
        task.set("losedate", day(0));
        assertEquals("", CalSetingUtils.runSgl(task));
        assertTrue(stored().getBoolean("ispublished"));
        assertEquals("", stored().getString("errorinfo"));
    }

    @Test
    void repeatingPlansCarryTheirDaysAndAreEnabled() {
        task.set("repeat", true);
        // Each row holds the repeat type code, the run plan field to set, its value, the schedule
        // field that must carry that value, and the expected repeat mode.
        String[][] cases = {{"0", "daysofweek", "1,3", "weekdaysexp", "w"}, {"1", "daysofmon", "1,15", "daysexp", "m"},
            {"2", "cron", "0 0 8 * * ?", "cronexpression", "def"}};
        for (String[] c : cases) {
            task.set("repeattype", c[0]);
            task.set(c[1], c[2]);
            // The same run plan is published three times in a row; schedule() fails if any pass
            // left a second plan.
            assertEquals("", CalSetingUtils.runSgl(task));
            DynamicObject plan = schedule();
            assertEquals(c[2], plan.getString(c[3]));
            assertEquals(c[4], plan.getString("repeatmode"));
            assertTrue(plan.getBoolean("enable"));
            DynamicObject job = SchRecords.listBy(SchRecords.JOB, "jobid", "JOB-RP1").get(0);
            assertTrue(job.getBoolean("enable"));
            assertEquals(plan.getString("id"), stored().getString("planid"));
            assertEquals("JOB-RP1", stored().getString("jobid"));
            assertTrue(stored().getBoolean("ispublished"));
        }
        // Repeating plans are only scheduled, so no order-pool run log is written.
        assertTrue(RecordStore.list("mps_orderpool_runlog").isEmpty());
    }

    @Test
    void immediateRunStartsOrderPoolTaskAndUnreleaseRemovesAll() {
        // Type 0 runs at once: the plan is a disabled one-off with repeat mode n, a run log points
        // back at the run plan, and a task is started under the plan id.
        task.set("runningtype", "0");
        CalSetingUtils.runSgl(task);
        assertEquals("n", schedule().getString("repeatmode"));
        assertFalse(schedule().getBoolean("enable"));
        List<DynamicObject> logs = RecordStore.list("mps_orderpool_runlog");
        assertEquals(1, logs.size());
        assertEquals(task.getPkValue(), logs.get(0).get("plangram"));
        // planid is read from the object that was passed in, so runSgl writes the ids on it as
        // well as on the stored record.
        assertEquals(1, SchRecords.listBy(SchRecords.TASK, "scheduleid", task.getString("planid")).size());

        // unrelease gets the stored copy and removes the job, schedule and task.
        CalSetingUtils.unrelease(stored());
        assertTrue(RecordStore.list(SchRecords.JOB).isEmpty());
        assertTrue(RecordStore.list(SchRecords.SCHEDULE).isEmpty());
        assertTrue(RecordStore.list(SchRecords.TASK).isEmpty());
    }

    @Test
    void dateHelpers() {
        Calendar now = Calendar.getInstance();
        // For type 0 the start is about one minute after now; the 55 to 60 second window allows
        // for time spent in the call.
        long soon = CalSetingUtils.getStarttime(0, "0").getTimeInMillis() - System.currentTimeMillis();
        assertTrue(soon > 55000 && soon <= 60000, String.valueOf(soon));
        // Type 1 with 0 seconds gives midnight of a later day than now, with hour and minute both
        // zero.
        Calendar midnight = CalSetingUtils.getStarttime(0, "1");
        assertEquals(1, CalSetingUtils.compare(midnight.getTime(), now.getTime()));
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE));
        // 23:59:59 given as seconds of the day is still later today, so the date stays today.
        Calendar late = CalSetingUtils.getStarttime(23 * 3600 + 59 * 60 + 59, "1");
        assertEquals(0, CalSetingUtils.compare(late.getTime(), now.getTime()));
        assertEquals(23, late.get(Calendar.HOUR_OF_DAY));
        // beforeNow is true for 00:00:00 and false for 23:59:59.
        assertTrue(CalSetingUtils.beforeNow(0, 0, 0));
        assertFalse(CalSetingUtils.beforeNow(23, 59, 59));

        // comp is true when the first date falls on the same day as the second or later, ignoring
        // the hour, so 23:00 on the 9th is not on or after the 10th.
        assertTrue(CalSetingUtils.comp(date(2024, 5, 10, 1), date(2024, 5, 10, 23)));
        assertTrue(CalSetingUtils.comp(date(2025, 1, 1, 0), date(2024, 12, 31, 0)));
        assertFalse(CalSetingUtils.comp(date(2024, 5, 9, 23), date(2024, 5, 10, 0)));
        // compare returns -1, 0 or 1 by calendar day only, so 00:00 and 22:00 on the same day
        // compare equal.
        assertEquals(-1, CalSetingUtils.compare(date(2024, 4, 30, 0), date(2024, 5, 1, 0)));
        assertEquals(0, CalSetingUtils.compare(date(2024, 5, 1, 0), date(2024, 5, 1, 22)));
        assertEquals(1, CalSetingUtils.compare(date(2024, 5, 2, 0), date(2024, 5, 1, 22)));

        PlanInfo info = new PlanInfo();
        // setLostdate sets the end time to the day after the lose date, so 31 Dec 2024 gives 1 Jan
        // 2025; with null it falls back to 31 Dec 2099.
        CalSetingUtils.setLostdate(info, date(2024, 12, 31, 0));
        assertEquals(0, CalSetingUtils.compare(date(2025, 1, 1, 0), info.getEndTime().getTime()));
        CalSetingUtils.setLostdate(info, null);
        assertEquals(0, CalSetingUtils.compare(date(2099, 12, 31, 0), info.getEndTime().getTime()));
    }

    @Test
    void repeatTypeCodesAndDayLists() {
        // Repeat type codes: 0 is weekly, 1 is monthly and 2 is cron.
        Map<String, Object> week = Collections.<String, Object>singletonMap("repeattype", "0");
        assertTrue(CalSetingUtils.isWeek(week) && !CalSetingUtils.isMonth(week) && !CalSetingUtils.isCron(week));
        assertTrue(CalSetingUtils.isMonth(Collections.<String, Object>singletonMap("repeattype", "1")));
        assertTrue(CalSetingUtils.isCron(Collections.<String, Object>singletonMap("repeattype", "2")));
        // createExp joins the list stored under the given key with commas.
        assertEquals("1,15", CalSetingUtils.createExp("d", Collections.<String, Object>singletonMap("d",
                Arrays.asList("1", "15"))));
        // isEmpty treats null and a zero-length array alike.
        assertTrue(CalSetingUtils.isEmpty(null) && CalSetingUtils.isEmpty(new Object[0]));
        assertFalse(CalSetingUtils.isEmpty(new Object[] {1}));
    }
}
