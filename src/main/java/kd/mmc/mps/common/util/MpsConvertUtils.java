/*
 * Converts loosely typed values, such as cell values read from rows, into Date, LocalDate, Long,
 * Integer, String, Boolean and BigDecimal. Date text is parsed by trying a fixed list of patterns
 * in order: LocalDate uses shared immutable DateTimeFormatters, and Date uses SimpleDateFormat
 * copies kept per thread. The typed helpers all funnel into the private convert pair. It returns
 * the caller's default for null, casts a value whose class already fits the target, and otherwise
 * hands off to ObjectConverter. Conversions between Date and LocalDate use the zone captured once
 * at class load.
 */
package kd.mmc.mps.common.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.util.ThreadLocals;

public class MpsConvertUtils {

    /**
     * Read once when the class loads, so later changes to the JVM default zone do not reach these
     * conversions.
     */
    private static final ZoneId DEFAULT_ZONEID = ZoneId.systemDefault();

    /**
     * Each thread gets its own array because SimpleDateFormat keeps mutable parse state. The array
     * order is the order in which safeToDate tries the patterns, with date-time patterns ahead of
     * date-only ones.
     */
    private static final ThreadLocal<SimpleDateFormat[]> DATE_FORMATS = ThreadLocals.create(
            () -> new SimpleDateFormat[]{new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                    new SimpleDateFormat("yyyy-MM-dd"),
                    new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"),
                    new SimpleDateFormat("yyyy/MM/dd")});

    /**
     * Tried in array order by toLocalDate. The date-time patterns still yield a LocalDate, because
     * LocalDate::from keeps only the date part of the parsed fields.
     */
    private static final DateTimeFormatter[] LOCAL_DATE_FORMATTERS = new DateTimeFormatter[]{DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd")};

    /**
     * 将其他对象转换为LocalDate 对象
     *
     * @param value 任意类型的值
     * @return LocalDate
     */
    public static LocalDate toLocalDate(Object value) {
        if (value == null) {
            return null;
        }
        // 类型相同的直接强转
        if (value.getClass().isAssignableFrom(LocalDate.class)) {
            return (LocalDate)value;
        } else if (value.getClass().isAssignableFrom(Timestamp.class)) {
            return toLocalDateByDate((Date)value);
        }
        final String str = String.valueOf(value);
        // 依次尝试各格式解析
        for (DateTimeFormatter localDateFormatter : LOCAL_DATE_FORMATTERS) {
            try {
                return localDateFormatter.parse(str, LocalDate::from);
            } catch (DateTimeParseException ignore) {
            }
        }
        // Reached only when every pattern failed. It repeats the ISO date parse so that its
        // DateTimeParseException propagates to the caller instead of returning null.
        return DateTimeFormatter.ISO_LOCAL_DATE.parse(str, LocalDate::from);
    }

    /**
     * 依次尝试各格式解析为日期，均失败时返回null
     *
     * @param value 值
     * @return 日期
     */
    public static Date safeToDate(Object value) {
        if (value == null) {
            return null;
        }
        // Timestamp and plain java.util.Date values are cast and returned. A LocalDate is not
        // matched, so its yyyy-MM-dd text fails the first pattern and parses on the second as
        // midnight in the format's time zone.
        if (value.getClass().isAssignableFrom(Timestamp.class)) {
            return (Date)value;
        }
        final String str = String.valueOf(value);
        // SimpleDateFormat.parse(String) only needs a matching prefix, so any text after a
        // successful match is ignored.
        for (SimpleDateFormat dateFormat : DATE_FORMATS.get()) {
            try {
                return dateFormat.parse(str);
            } catch (ParseException ignore) {
            }
        }
        // Unlike toLocalDate, a failure of every pattern yields null rather than an exception.
        return null;
    }

    /**
     * 将{@link LocalDate}转为{@link java.util.Date}
     *
     * @param localDate {@link LocalDate}
     * @return Date
     */
    public static Date toDateByLocalDate(LocalDate localDate) {
        if (null == localDate) {
            return null;
        }
        // The result is the instant of midnight at the start of that day in the default zone.
        final ZonedDateTime zonedDateTime = localDate.atStartOfDay(DEFAULT_ZONEID);
        return Date.from(zonedDateTime.toInstant());
    }

    /**
     * 日期对象转换为LocalDate
     *
     * @param date 默认时区
     * @return {@link LocalDate}
     * @see #toLocalDate(Date date, ZoneId zoneId)
     */
    public static LocalDate toLocalDateByDate(Date date) {
        return toLocalDate(date, DEFAULT_ZONEID);

    }

    /**
     * 日期对象转换为LocalDate
     *
     * @param date    {@link java.util.Date}
     * @param zoneId 时区
     * @return {@link LocalDate}
     */
    public static LocalDate toLocalDate(Date date, ZoneId zoneId) {
        if (null == date) {
            return null;
        }
        // The zone decides the calendar day: an instant shortly before midnight UTC already falls
        // on the next day in any zone east of UTC.
        return date.toInstant().atZone(zoneId).toLocalDate();

    }

    /**
     * 其他类型转Date
     *
     * @param value 任意类型的值
     * @return Date对象
     */
    public static Date toDate(Object value) {
        return toDate(value, null);
    }

    /**
     * 转换为Date
     *
     * @param value        被转换值
     * @param defaultValue 值为空时返回的默认值
     * @return 转换后的日期
     */
    public static Date toDate(Object value, Date defaultValue) {
        // Only the Date conversions pass true for enableNull. The one-argument forms of the other
        // helpers default null input to 0L, 0, empty string, false and BigDecimal.ZERO.
        return convert(value, Date.class, true, defaultValue);
    }

    /**
     * 转换为long
     *
     * @param value 值
     * @return long
     */
    public static Long toLong(Object value) {
        return toLong(value, 0L);
    }

    /**
     * 转换为long
     *
     * @param value 值
     * @param defaultValue 空默认值
     * @return long
     */
    public static Long toLong(Object value, Long defaultValue) {
        return convert(value, Long.class, false, defaultValue);
    }

    /**
     * 转换为 Integer
     *
     * @param value 值
     * @return Integer
     */
    public static Integer toInteger(Object value) {
        return toInteger(value,0);
    }

    /**
     * 转换为 Integer
     *
     * @param value 值
     * @return Integer
     */
    public static Integer toInteger(Object value, Integer defaultValue) {
        return convert(value, Integer.class, false,defaultValue);
    }

    /**
     * 转换为 String
     *
     * @param value 值
     * @return String
     */
    public static String toString(Object value) {
        return toString(value,"");
    }

    /**
     * 转换为 String
     *
     * @param value 值
     * @return String
     */
    public static String toString(Object value, String defaultValue) {
        return convert(value, String.class, false,defaultValue);
    }

    /**
     * 转换为 Boolean
     *
     * @param value 值
     * @return boolean
     */
    public static Boolean toBoolean(Object value) {
        return toBoolean(value,false);
    }

    /**
     * 转换为 Boolean
     *
     * @param value 值
     * @return boolean
     */
    public static Boolean toBoolean(Object value, Boolean defaultValue) {
        return convert(value, Boolean.class, false, defaultValue);
    }

    /**
     * 转换为 BigDecimal
     *
     * @param value 值
     * @return BigDecimal
     */
    public static BigDecimal toBigDecimal(Object value) {
        return toBigDecimal(value, BigDecimal.ZERO);
    }

    /**
     * 转换为 BigDecimal
     *
     * @param value 值
     * @return BigDecimal
     */
    public static BigDecimal toBigDecimal(Object value,BigDecimal defaultValue) {
        return convert(value, BigDecimal.class, false, defaultValue);
    }

    /**
     * Object Converter —— 转换为指定类型
     *
     * @param value      E
     * @param type       {@link Class} 目标类型
     * @param enableNull 是否允许空值
     * @return {@link Class} 目标类型的实例.
     */
    private static <T> T convert(Object value, Class<T> type, boolean enableNull) {
        // ObjectConverter is skipped when the value's class is the target type or a supertype of
        // it. For final targets such as Long or String this means an exact class match, so an
        // Integer passed to toLong still goes through ObjectConverter.
        return (value != null && value.getClass().isAssignableFrom(type)) ? (T) value : (T) ObjectConverter.convert(value, type, enableNull);
    }

    /**
     * Object Converter —— 转换为指定类型
     *
     * @param value      E
     * @param type       {@link Class} 目标类型
     * @param enableNull 是否允许空值
     * @return {@link Class} 目标类型的实例.
     */
    private static <T> T convert(Object value, Class<T> type, boolean enableNull, T defaultValue) {
        // Null never reaches ObjectConverter through this method. It returns defaultValue instead,
        // which is itself null when the caller passes null.
        return value == null ? defaultValue : convert(value, type, enableNull);
    }
}
