/* Stand-in for the host platform: a mutable row of values set and read by index. */
package kd.bos.algox;

import java.io.Serializable;
import java.util.Arrays;

public class RowX implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object[] values;

    public RowX(Object[] values) {
        this.values = values;
    }

    public Object[] values() {
        return values;
    }

    public Object get(int index) {
        return values[index];
    }

    public void set(int index, Object value) {
        values[index] = value;
    }

    public int size() {
        return values.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
