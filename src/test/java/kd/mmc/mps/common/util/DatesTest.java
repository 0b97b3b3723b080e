/*
 * Checks the DateUtils week, month, format and parse helpers and the preset ranges in
 * QuickDateHelper, all in the system default zone. Dates are built in 2024, a leap year, through
 * at(), so expected values can be written as month, day, hour and minute. Range checks work out
 * the expected first and last days with java.time adjusters and compare them to the two-element
 * arrays of midnights that the helpers return.
 */
package kd.mmc.mps.common.util;

import static java.time.temporal.TemporalAdjusters.*;
import static kd.mmc.mps.common.helper.QuickDateHelper.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;

public class DatesTest {

    private static Date at(LocalDateTime time) {
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    private static Date at(int m, int d, int h, int min) {
        return at(LocalDateTime.of(2024, m, d, h, min));
    }

    /**
     * Both ends are midnight, including the end day, so each range is given by the start of its
     * first and last days.
     */
    private static Date[] range(LocalDate from, LocalDate to) {
        return new Date[]{at(from.atStartOfDay()), at(to.atStartOfDay())};
    }

    @Test
    void weekAndMonthBoundsKeepOrDropTheTime() {
        // 6 March 2024 is a Wednesday whose week runs from Monday 4 March to Sunday 10 March, with
        // the time of day kept; Sunday 10 March still maps back to 4 March.
        assertEquals(at(3, 4, 10, 30), DateUtils.getMondayDateOfWeek(at(3, 6, 10, 30)));
        assertEquals(at(3, 4, 10, 30), DateUtils.getMondayDateOfWeek(at(3, 10, 10, 30)));
        assertEquals(at(3, 10, 10, 30), DateUtils.getSundayDateOfWeek(at(3, 6, 10, 30)));
        assertEquals(at(3, 10, 10, 30), DateUtils.getSundayDateOfWeek(at(3, 4, 10, 30)));
        // Month bounds drop the time to midnight, and February 2024 ends on the 29th.
        assertEquals(at(2, 1, 0, 0), DateUtils.getFirstDayOfMonth(at(2, 15, 10, 30)));
        assertEquals(at(2, 29, 0, 0), DateUtils.getLastDayOfMonth(at(2, 15, 10, 30)));
    }

    @Test
    void formatsParsingAndEarlierDate() {
        // 8042 ms past 09:07 is 09:07:08.042, so the export format shows seconds 08 and
        // milliseconds 042.
        Date date = new Date(at(3, 5, 9, 7).getTime() + 8042);
        assertEquals("2024/03/05|2024/03/05 09:07:08|20240305090708042|2024/03", DateUtils.formatDate(date) + "|"
            + DateUtils.formatDateTime(date) + "|" + DateUtils.formatExportDate(date) + "|" + DateUtils.formatMonthDate(date));
        assertEquals(at(3, 5, 0, 0), DateUtils.convertDate(date));
        // parseDate reads only the date part of a yyyy/MM/dd string and rejects dashes with
        // KDBizException.
        assertEquals(at(3, 5, 0, 0), DateUtils.parseDate("2024/03/05 09:07:08"));
        assertEquals(at(3, 5, 9, 7), DateUtils.parseDateTime("2024/03/05 09:07:00"));
        assertThrows(KDBizException.class, () -> DateUtils.parseDate("2024-03-05"));
        Date later = at(3, 6, 0, 0);
        // getMinDate returns one of its own arguments, and returns the non-null one when the other
        // is null.
        assertSame(date, DateUtils.getMinDate(later, date));
        assertSame(later, DateUtils.getMinDate(null, later));
    }

    @Test
    void monthFormatHoldsAcrossThreads() throws Exception {
        // Four threads each format a different month 20000 times; any wrong result from a
        // formatter shared across threads fails that thread.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int t = 1; t <= 4; t++) {
            Date date = at(t * 3, 15, 12, 0);
            String expected = String.format("2024/%02d", t * 3);
            results.add(pool.submit(() -> {
                for (int i = 0; i < 20000; i++) {
                    if (!expected.equals(DateUtils.formatMonthDate(date))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        pool.shutdown();
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
    }

    @Test
    void quickRangesRunFromMidnightToMidnight() {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(previousOrSame(DayOfWeek.MONDAY));
        LocalDate month = today.minusMonths(1);
        LocalDate year = today.minusYears(1);
        assertArrayEquals(range(today, today), getToday());
        assertArrayEquals(range(monday, monday.plusDays(6)), getThisWeek());
        assertArrayEquals(range(today.withDayOfMonth(1), today.with(lastDayOfMonth())), getThisMonth());
        assertArrayEquals(range(today.withDayOfYear(1), today.with(lastDayOfYear())), getThisYear());
        assertArrayEquals(range(month.withDayOfMonth(1), month.with(lastDayOfMonth())), getLastMonth());
        assertArrayEquals(range(year.withDayOfYear(1), year.with(lastDayOfYear())), getLastYear());
        // getNearlyMonth(3) runs from the same day three months back up to today.
        assertArrayEquals(range(today.minusMonths(3), today), getNearlyMonth(3));
        // 30 Jan plus 3 days is 2 Feb, while adding one month clamps to 29 Feb; both keep 15:45.
        assertEquals(at(2, 2, 15, 45), addDays(at(1, 30, 15, 45), 3));
        assertEquals(at(2, 29, 15, 45), addMonths(at(1, 30, 15, 45), 1));
    }
}
