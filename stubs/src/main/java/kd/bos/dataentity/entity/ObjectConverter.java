/*
 * Stand-in for the host platform: converts loosely typed values (numbers, text, booleans, dates,
 * records) to String, Boolean, Long, Integer, BigDecimal, Date or Timestamp; the data set
 * rows and the formula evaluator convert through it too. Null gives null when enableNull, else the
 * type's zero value; a value that cannot be converted throws.
 */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class ObjectConverter {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    public static Object convert(Object value, Class<?> type, boolean enableNull) {
        if (value instanceof DynamicObject && !type.isInstance(value)) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value == null) {
            return enableNull ? null : zero(type);
        }
        if (type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return toText(value);
        }
        if (type == Boolean.class) {
            return toBoolean(value);
        }
        if (type == Date.class || type == Timestamp.class) {
            Date d = toDate(value);
            return d == null || type == Date.class ? d : new Timestamp(d.getTime());
        }
        if (type == Long.class || type == Integer.class || type == BigDecimal.class) {
            BigDecimal d = toDecimal(value);
            if (d == null) {
                return enableNull ? null : zero(type);
            }
            if (type == Long.class) {
                return d.longValue();
            }
            return type == Integer.class ? (Object) d.intValue() : d;
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " value " + value
                + " to " + type.getName());
    }

    private static Object zero(Class<?> type) {
        if (type == String.class) {
            return "";
        }
        if (type == Boolean.class) {
            return Boolean.FALSE;
        }
        if (type == Long.class) {
            return 0L;
        }
        if (type == Integer.class) {
            return 0;
        }
        return type == BigDecimal.class ? BigDecimal.ZERO : null;
    }

    private static String toText(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_PATTERNS[0]).format((Date) value);
        }
        return String.valueOf(value);
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Number) {
            return toDecimal(value).signum() != 0;
        }
        String s = String.valueOf(value).trim().toLowerCase();
        if (s.equals("true") || s.equals("1") || s.equals("y") || s.equals("yes")) {
            return Boolean.TRUE;
        }
        if (s.equals("false") || s.equals("0") || s.equals("n") || s.equals("no") || s.isEmpty()) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to Boolean");
    }

    // Null for blank text.
    private static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        if (value instanceof Date) {
            return BigDecimal.valueOf(((Date) value).getTime());
        }
        String s = String.valueOf(value).trim();
        return s.isEmpty() ? null : new BigDecimal(s);
    }

    // Null for blank text.
    private static Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (value instanceof LocalDate) {
            return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        String s = String.valueOf(value).trim();
        if (s.isEmpty()) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = format.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return d;
            }
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to Date");
    }
}
