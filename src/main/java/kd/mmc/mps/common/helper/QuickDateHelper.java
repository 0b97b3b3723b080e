/*
 * Computes start and end dates for quick date filters: today, this week, this month, this year,
 * last month, last year and the last N months. Each range starts from the current date truncated
 * to midnight by getShortCalendar. Each bound is midnight of its day, so an end date marks the
 * start of the last day, not its last moment. addDays and addMonths shift a given date and keep
 * its time of day.
 */
package kd.mmc.mps.common.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * Description:时间快捷筛选工具类
 */
public class QuickDateHelper {
    public static Date[] getToday() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        dates[0] = cal.getTime();
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getThisWeek() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int week = cal.get(Calendar.WEEK_OF_MONTH);
        cal.set(Calendar.WEEK_OF_MONTH, week);
        // With Monday set as the first day, setting the day of week to Monday and then to Sunday
        // moves the calendar to the two ends of the current week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        dates[0] = cal.getTime();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getThisMonth() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        cal.set(Calendar.DAY_OF_MONTH, 1);
        dates[0] = cal.getTime();
        // getActualMaximum gives the real length of the month, e.g. 29 for February in a leap
        // year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getThisYear() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        cal.set(Calendar.DAY_OF_YEAR, 1);
        dates[0] = cal.getTime();
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getLastMonth() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        // Stepping back a month before setting day 1 lets Calendar clamp the day first, so from 31
        // March the range runs from 1 February to the last day of February.
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        dates[0] = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getLastYear() {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        cal.add(Calendar.YEAR, -1);
        cal.set(Calendar.DAY_OF_YEAR, 1);
        dates[0] = cal.getTime();
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
        dates[1] = cal.getTime();
        return dates;
    }

    public static Date[] getNearlyMonth(int nearlyNum) {
        Calendar cal = getShortCalendar(new Date());
        Date[] dates = new Date[2];
        //当天
        dates[1] = cal.getTime();
        //前nearlyNum个月
        cal.add(Calendar.MONTH, -nearlyNum);
        // Calendar.add clamps the day, e.g. from 31 March with nearlyNum 1 the start is the last
        // day of February; the end stays today at midnight.
        dates[0] = cal.getTime();
        return dates;
    }

    private static Calendar getShortCalendar(Date date) {
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Zeroing the time fields gives midnight of the given day, and a null date gives null.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal;
        } else {
            return null;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Negative values move backwards, and month and year boundaries roll over, e.g. 30 January
        // plus 3 days is 2 February.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    public static Date addMonths(Date date, int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, months);
        return cal.getTime();
    }

}
