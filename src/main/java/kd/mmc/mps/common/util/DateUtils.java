/*
 * Converts between Date and text in the slash-separated patterns used here, and finds week and
 * month boundaries with Calendar in the default time zone and locale. Each boundary method builds
 * its own Calendar, so callers share no calendar state, and the Sunday lookup is built on the
 * Monday lookup. The date, date-time, export and month formatters are held per thread because
 * SimpleDateFormat keeps mutable state while formatting and parsing.
 */
package kd.mmc.mps.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kd.bos.exception.KDBizException;

/**
 * <p> description : mps 日期工具类 </p>
 **/
public class DateUtils {

    private static final ThreadLocal<SimpleDateFormat> DATETIME =
            ThreadLocal.withInitial(()->new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
    private static final ThreadLocal<SimpleDateFormat> DATE =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy/MM/dd"));
    private static final String PATTERN_DATE = "yyyy/MM/dd";
    private static final String PATTERN_DATETIME = "yyyy/MM/dd HH:mm:ss";
    private static final String EXPORT_DATETIME = "yyyyMMddHHmmssSSS";
    private static final ThreadLocal<SimpleDateFormat> EXPORT_DATE =
            ThreadLocal.withInitial(() -> new SimpleDateFormat(EXPORT_DATETIME));
    private static final ThreadLocal<SimpleDateFormat> formatMonth =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy/MM"));

    /**
     * Instances cannot be created; the constructor throws even when reached through reflection.
     */
    private DateUtils() {
        throw new KDBizException("not supported");
    }

    /**
     * description: 获取本周日信息
     *
     * @param date 日期
     * @return java.lang.String 字符串yyyy/MM/dd
     */
    public static String getSundayOfWeek(Date date) {
        return DATE.get().format(getSundayDateOfWeek(date));
    }

    /**
     * description: 获取本周日信息
     *
     * @param date 日期
     * @return java.util.Date 本周日
     */
    public static Date getSundayDateOfWeek(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        Date monday = null;
        // A Monday input is kept as it is, time of day included; any other day is first moved back
        // to the Monday of its week.
        if (instance.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            monday = date;
        } else {
            monday = getMondayDateOfWeek(date);
        }
        instance.setTime(monday);
        // Monday plus six days gives Sunday: a Wednesday goes back two days, then forward six,
        // ending four days after the input.
        instance.add(Calendar.DAY_OF_MONTH, 6);
        return instance.getTime();
    }

    /**
     * description: 获取本周一信息
     *
     * @param date 日期
     * @return java.lang.String 返回yyyy/MM/dd
     */
    public static String getMondayOfWeek(Date date) {
        return DATE.get().format(getMondayDateOfWeek(date));
    }

    /**
     * description: 获取本周一信息
     *
     * @param date 日期
     * @return java.util.Date 本周一
     */
    public static Date getMondayDateOfWeek(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return getMondayDateOfWeek(instance);
    }

    /**
     * description: 获取本周一信息
     *
     * @param calendar 日期信息
     * @return java.util.Date 本周一
     */
    public static Date getMondayDateOfWeek(Calendar calendar) {
        Calendar instance = Calendar.getInstance();
        // Setting the first day of the week changes the caller's Calendar, and the add below moves
        // it as well, so the passed Calendar ends on the Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is remapped from 1 to 8 so it counts as the last day of a Monday-based week: its
        // offset is 2 - 8 = -6, back to the previous Monday, while a Wednesday (4) gets 2 - 4 =
        // -2.
        if (dayWeek == Calendar.SUNDAY) {
            dayWeek = 8;
        }
        calendar.add(Calendar.DAY_OF_MONTH, calendar.getFirstDayOfWeek() - dayWeek);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // The returned Date comes from the passed calendar, so it keeps the input's time of day.
        return calendar.getTime();
    }


    /**
     * description: 获取日期的月初
     *
     * @return java.util.Date
     */
    public static Date getFirstDayOfMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // The day is set to 1 and every time field is cleared, so the result is local midnight at
        // the start of the month.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime();
    }

    /**
     * description: 获取日期的月末
     *
     * @param date 日期
     * @return java.util.Date
     */
    public static Date getLastDayOfMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        date = getFirstDayOfMonth(date);
        instance.setTime(date);
        // Moving to the first of the next month and stepping back one day handles every month
        // length. In a leap year, February gives the first of March minus one day, which is the
        // 29th. The result is at midnight, not at the end of that day.
        instance.add(Calendar.MONTH, 1);
        instance.add(Calendar.DAY_OF_MONTH, -1);
        return instance.getTime();
    }

    /**
     * description: 日期转格式yyyy/MM/dd
     *
     * @param date 日期
     * @return java.lang.String
     */
    public static String formatDate(Date date) {
        return DATE.get().format(date);
    }

    /**
     * description: 日期转格式yyyy/MM/dd HH:mm:ss
     *
     * @param date 日期
     * @return java.lang.String
     */
    public static String formatDateTime(Date date) {
        return DATETIME.get().format(date);
    }

    /**
     * description: 日期转格式yyyyMMddHHmmssSSS
     *
     * @param date 日期
     * @return java.lang.String
     */
    public static String formatExportDate(Date date) {
        return EXPORT_DATE.get().format(date);
    }

    /**
     * description: 字符串转日期
     *
     * @param date 字符串
     * @return java.util.Date
     */
    public static Date parseDate(String date) {
        Date result;
        try {
            // DateFormat.parse reads from the start of the text and ignores anything after a
            // match, so a date-time string parses to midnight of its date. The formatter is
            // lenient by default, so an out-of-range month rolls over. Text that does not begin
            // with a date raises ParseException, which is rethrown as a business exception.
            result = DATE.get().parse(date);
        } catch (ParseException e) {
            throw new KDBizException("convert faield " + e.getMessage());
        }
        return result;
    }

    /**
     * description: 字符串转DateTime格式
     *
     * @param date 字符串
     * @return java.util.Date
     */
    public static Date parseDateTime(String date) {
        Date result;
        try {
            result = DATETIME.get().parse(date);
        } catch (ParseException e) {
            throw new KDBizException("convert faield " + e.getMessage());
        }
        return result;
    }

    /**
     * description: 日期转日期（去掉时间部分）
     *
     * @param date 日期
     * @return java.util.Date
     */
    public static Date convertDate(Date date) {
        // Formatting to yyyy/MM/dd and parsing the text back drops hours, minutes, seconds and
        // milliseconds, giving local midnight of the same day.
        String result = DATE.get().format(date);
        try {
            return DATE.get().parse(result);
        } catch (ParseException e) {
            throw new KDBizException("convert faield " + e.getMessage());
        }
    }

    /**
     * description: 格式转月
     *
     * @param date 日期
     * @return java.lang.String
     */
    public static String formatMonthDate(Date date) {
        return formatMonth.get().format(date);
    }

    /**
     * 返回最早的日期，有一个为空，取另外一个，如果都为空，返回null
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return 较早日期
     */
    public static Date getMinDate(Date date1, Date date2) {
        if (date1 == null) {
            return date2;
        }
        if (date2 == null) {
            return date1;
        }
        // When the two dates are equal, before is false and date2 is returned.
        if (date1.before(date2)) {
            return date1;
        }
        return date2;
    }
}
