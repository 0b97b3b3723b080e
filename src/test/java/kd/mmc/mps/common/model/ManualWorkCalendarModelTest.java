/*
 * Checks that ManualWorkCalendarModel groups a calendar's entry rows by shift into
 * ManualShiftModel objects, sums their work time and sets their begin and end times. The checks
 * also cover the workday flag derived from the type code and manual rows that use other field
 * names and may have no shift. A last check confirms that PlanWriteBackOrderModel reads bill
 * numbers from its plan objects.
 */
package kd.mmc.mps.common.model;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.mmc.mps.common.TestRecords;

public class ManualWorkCalendarModelTest {

    private DynamicObject calendar;

    @BeforeEach
    void setUp() {
        TestRecords.reset();
        calendar = TestRecords.build("test_shiftcalendar");
    }

    /**
     * Appends one row to the calendar's entry; the shift and time field names are parameters
     * because shift rows use workshift and worktime, while manual rows use shitfwork and timenum.
     */
    private DynamicObject row(String shiftField, DynamicObject shift, String timeField, String time, long start, long end) {
        DynamicObject row = calendar.getDynamicObjectCollection("entryentity").addNew();
        row.set(shiftField, shift);
        // A null time is stored as null, not as zero.
        row.set(timeField, time == null ? null : new BigDecimal(time));
        row.set("workstarttime", start);
        row.set("workendtime", end);
        return row;
    }

    private static String summary(ManualShiftModel m) {
        // Joins shift id, name, work time and begin-end into one string, so one assertion checks
        // all of them.
        return m.getShiftId() + " " + m.getShiftName() + " " + m.getWorkTime() + " " + m.getBeginTime() + "-" + m.getEndTime();
    }

    @Test
    void shiftRowsAreGroupedAndSummedPerShift() {
        DynamicObject day = TestRecords.build("test_shiftcalendar", "id", 602L, "name", "Day");
        DynamicObject night = TestRecords.build("test_shiftcalendar", "id", 601L, "name", "Night");
        // Day rows give 4 + null + 3.5 = 7.5, so a null time adds nothing. Begin is 100, the
        // smallest start, while end stays 400 although the null-time row ends at 500.
        row("workshift", day, "worktime", "4", 300L, 400L);
        row("workshift", night, "worktime", "2", 900L, 1000L);
        row("workshift", day, "worktime", null, 100L, 500L);
        row("workshift", day, "worktime", "3.5", 200L, 250L);
        // Day comes first because it appears first in the rows, even though its id 602 is larger
        // than Night's 601.
        ManualWorkCalendarModel model = new ManualWorkCalendarModel(calendar, new Date(), "2", 77L);
        assertEquals("true 2", model.getWorkDay() + " " + model.getShiftModels().size());
        assertEquals("602 Day 7.5 100-400", summary(model.getShiftModels().get(0)));
        assertEquals("601 Night 2 900-1000", summary(model.getShiftModels().get(1)));
        // Type "2" above and "1" here give a workday, while "3" and null do not.
        for (String type : new String[]{"1", "3", null}) {
            assertEquals("1".equals(type), new ManualWorkCalendarModel(calendar, new Date(), type, 77L).getWorkDay());
        }
    }

    @Test
    void manualRowsReadTheirOwnFieldsAndMayLackAShift() {
        // The later row is added first; the totals are 1.5 + 2 = 3.5 over 10-60, and without a
        // shift the id is 0 and the name null.
        DynamicObject later = row("shitfwork", null, "timenum", "1.5", 50L, 60L);
        DynamicObject earlier = row("shitfwork", null, "timenum", "2", 10L, 20L);
        assertEquals("0 null 3.5 10-60", summary(new ManualShiftModel(Arrays.asList(later, earlier), false)));
    }

    @Test
    void planNumbersComeFromThePlans() {
        PlanWriteBackOrderModel model = new PlanWriteBackOrderModel();
        // A new model reports an empty list rather than null.
        assertTrue(model.getPlanNoList().isEmpty());
        model.setPlanDynList(Arrays.asList(TestRecords.build("test_shiftcalendar", "billno", "P2"), calendar));
        // The number is set after the list was handed over and still shows up as P1, so numbers
        // are read when asked for, in list order.
        calendar.set("billno", "P1");
        assertEquals(Arrays.asList("P2", "P1"), model.getPlanNoList());
    }
}
