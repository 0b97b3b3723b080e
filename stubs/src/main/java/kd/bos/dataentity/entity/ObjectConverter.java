/*
 * Stand-in for the host platform: converts loosely typed values (numbers, text, booleans, dates,
 * records) to a target type. Null gives null when enableNull, else the type's zero value; a value
 * that cannot be converted throws.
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
        if (value instanceof DynamicObject && type != Object.class && !type.isInstance(value)) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value == null) {
            return enableNull ? null : zero(type);
        }
        Class<?> t = box(type);
        if (t.isInstance(value)) {
            return value;
        }
        if (t == String.class) {
            return toText(value);
        }
        if (t == Boolean.class) {
            return toBoolean(value);
        }
        if (t == Date.class || t == Timestamp.class) {
            Date d = toDate(value);
            return d == null || t == Date.class ? d : new Timestamp(d.getTime());
        }
        if (Number.class.isAssignableFrom(t)) {
            BigDecimal d = toDecimal(value);
            if (d == null) {
                return enableNull ? null : zero(type);
            }
            if (t == Long.class) {
                return d.longValue();
            }
            if (t == Integer.class) {
                return d.intValue();
            }
            if (t == Short.class) {
                return d.shortValue();
            }
            if (t == Double.class) {
                return d.doubleValue();
            }
            if (t == Float.class) {
                return d.floatValue();
            }
            if (t == BigDecimal.class || t == Number.class) {
                return d;
            }
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " value " + value
                + " to " + type.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        return Short.class;
    }

    private static Object zero(Class<?> type) {
        Class<?> t = box(type);
        if (t == String.class) {
            return "";
        }
        if (t == Boolean.class) {
            return Boolean.FALSE;
        }
        if (t == Long.class) {
            return 0L;
        }
        if (t == Integer.class) {
            return 0;
        }
        if (t == Short.class) {
            return (short) 0;
        }
        if (t == Double.class) {
            return 0d;
        }
        if (t == Float.class) {
            return 0f;
        }
        if (t == BigDecimal.class) {
            return BigDecimal.ZERO;
        }
        return null;
    }

    private static String toText(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_PATTERNS[0]).format((Date) value);
        }
        if (value instanceof LocaleString) {
            return ((LocaleString) value).getLocaleValue();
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
        if (s.isEmpty()) {
            return null;
        }
        return new BigDecimal(s);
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
