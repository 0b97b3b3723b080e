/* Stand-in for the host platform: the ordered fields of a data set; names are found ignoring case. */
package kd.bos.algo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RowMeta {

    private final Field[] fields;

    private final Map<String, Integer> indexByName = new HashMap<>();

    public RowMeta(Field[] fields) {
        this.fields = fields.clone();
        // the first field of a name wins
        for (int i = this.fields.length - 1; i >= 0; i--) {
            indexByName.put(this.fields[i].getName().toLowerCase(Locale.ENGLISH), i);
        }
    }

    public int getFieldCount() {
        return fields.length;
    }

    public Field[] getFields() {
        return fields.clone();
    }

    public String[] getFieldNames() {
        String[] names = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            names[i] = fields[i].getName();
        }
        return names;
    }

    public Field getField(String name) {
        return fields[getFieldIndex(name)];
    }

    // Index of the named field; an unknown name throws.
    public int getFieldIndex(String name) {
        Integer index = name == null ? null : indexByName.get(name.toLowerCase(Locale.ENGLISH));
        if (index == null) {
            throw new IllegalArgumentException("Field " + name + " not found in " + String.join(",", getFieldNames()));
        }
        return index;
    }
}
