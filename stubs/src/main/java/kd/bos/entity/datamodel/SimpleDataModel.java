/*
 * Stand-in for the host platform: a data model that keeps header values in a map and entry rows
 * as lists of value maps, with its init state.
 */
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleDataModel implements IDataModel {

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> entries = new HashMap<>();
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

    @Override
    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public int[] batchCreateNewEntryRow(String entryKey, int count) {
        List<Map<String, Object>> rows = getEntryRows(entryKey);
        int[] indexes = new int[Math.max(count, 0)];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = rows.size();
            rows.add(new HashMap<>());
        }
        return indexes;
    }

    @Override
    public void deleteEntryData(String entryKey) {
        getEntryRows(entryKey).clear();
    }

    @Override
    public int getEntryRowCount(String entryKey) {
        return getEntryRows(entryKey).size();
    }

    // The rows of an entry (live list; each row a map of field values).
    public List<Map<String, Object>> getEntryRows(String entryKey) {
        return entries.computeIfAbsent(entryKey, k -> new ArrayList<>());
    }
}
