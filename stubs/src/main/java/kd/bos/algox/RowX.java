/* Stand-in for the host platform: a mutable row of values set by index. */
package kd.bos.algox;

public class RowX {

    private final Object[] values;

    public RowX(Object[] values) {
        this.values = values;
    }

    public Object[] values() {
        return values;
    }

    public void set(int index, Object value) {
        values[index] = value;
    }
}
