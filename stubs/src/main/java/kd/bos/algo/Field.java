/* Stand-in for the host platform: one column of a data set (name, alias, type, nullable). */
package kd.bos.algo;

public class Field {

    private final String name;
    private final String alias;
    private final DataType dataType;
    private final boolean nullable;

    public Field(String name, DataType dataType) {
        this(name, name, dataType, true);
    }

    public Field(String name, String alias, DataType dataType, boolean nullable) {
        this.name = name;
        this.alias = alias;
        this.dataType = dataType;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public DataType getDataType() {
        return dataType;
    }

    public boolean isNullable() {
        return nullable;
    }
}
