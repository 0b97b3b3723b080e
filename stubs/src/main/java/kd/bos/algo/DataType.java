/* Stand-in for the host platform: the column types of an in-memory data set; callers switch on ordinal. */
package kd.bos.algo;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public final class DataType {

    public static final DataType BooleanType = new DataType(0, "Boolean");
    public static final DataType StringType = new DataType(1, "String");
    public static final DataType IntegerType = new DataType(2, "Integer");
    public static final DataType LongType = new DataType(3, "Long");
    public static final DataType DoubleType = new DataType(4, "Double");
    public static final DataType BigDecimalType = new DataType(5, "BigDecimal");
    public static final DataType DateType = new DataType(6, "Date");
    public static final DataType TimestampType = new DataType(7, "Timestamp");
    public static final DataType NullType = new DataType(8, "Null");
    public static final DataType AnyType = new DataType(9, "Any");

    public final int ordinal;

    private final String name;

    private DataType(int ordinal, String name) {
        this.ordinal = ordinal;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // Internal: the type of a column holding values of the Java class.
    public static DataType of(Class<?> type) {
        if (type == Boolean.class || type == boolean.class) {
            return BooleanType;
        } else if (type == String.class) {
            return StringType;
        } else if (type == Integer.class || type == int.class) {
            return IntegerType;
        } else if (type == Long.class || type == long.class) {
            return LongType;
        } else if (type == Double.class || type == double.class) {
            return DoubleType;
        } else if (type == BigDecimal.class) {
            return BigDecimalType;
        } else if (Timestamp.class.isAssignableFrom(type)) {
            return TimestampType;
        } else if (Date.class.isAssignableFrom(type)) {
            return DateType;
        }
        return AnyType;
    }
}
