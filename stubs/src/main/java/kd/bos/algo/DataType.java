/* Stand-in for the host platform: the column types of an in-memory data set; callers switch on ordinal. */
package kd.bos.algo;

import java.io.Serializable;

public final class DataType implements Serializable {

    private static final long serialVersionUID = 1L;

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

    @Override
    public String toString() {
        return name;
    }
}
