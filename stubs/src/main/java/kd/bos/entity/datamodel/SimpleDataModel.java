/*
 * Stand-in for the host platform: a data model that keeps header values in a map and the number
 * of rows of each entry, with its init state.
 */
package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.Map;

public class SimpleDataModel implements IDataModel {

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Integer> entryRowCounts = new HashMap<>();
    private boolean init;

    @Override
    public void beginInit() {
        init = true;
    }

    @Override
    public void endInit() {
        init = false;
    }

    public boolean isInit() {
        return init;
    }

    @Override
    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public int[] batchCreateNewEntryRow(String entryKey, int count) {
        int first = getEntryRowCount(entryKey);
        int[] indexes = new int[Math.max(count, 0)];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = first + i;
        }
        entryRowCounts.put(entryKey, first + indexes.length);
        return indexes;
    }

    @Override
    public void deleteEntryData(String entryKey) {
        entryRowCounts.remove(entryKey);
    }

    public int getEntryRowCount(String entryKey) {
        Integer count = entryRowCounts.get(entryKey);
        return count == null ? 0 : count;
    }
}
