/*
 * Stand-in for the host platform: one in-memory region of the shared cache. Keys live either
 * directly in the region or under a type (a named group); entries put with a timeout expire after
 * it. Counters are kept as decimal strings, as a key-value server keeps them.
 */
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DistributeSessionlessCache {

    private static final String NO_TYPE = "";

    // type -> key -> entry
    private final Map<String, Map<String, Entry>> data = new HashMap<>();

    public synchronized Object get(String key) {
        return get(NO_TYPE, key);
    }

    public synchronized Object get(String type, String key) {
        Entry entry = find(type, key);
        return entry == null ? null : entry.value;
    }

    public synchronized void put(String key, String value) {
        store(NO_TYPE, key, value, 0L);
    }

    public synchronized void put(String key, String value, int timeoutSeconds) {
        store(NO_TYPE, key, value, TimeUnit.SECONDS.toMillis(timeoutSeconds));
    }

    public synchronized void put(String type, String key, String value, int timeout, TimeUnit unit) {
        store(type, key, value, unit.toMillis(timeout));
    }

    public synchronized void remove(String key) {
        Map<String, Entry> entries = data.get(NO_TYPE);
        if (entries != null) {
            entries.remove(key);
        }
    }

    // Adds delta to the counter under key (absent or expired counts as 0) and returns the new value.
    public synchronized long incrBy(String key, long delta) {
        Entry entry = find(NO_TYPE, key);
        long value = entry == null || entry.value == null ? 0L : Long.parseLong(entry.value.toString().trim());
        value += delta;
        long expireAt = entry == null ? 0L : entry.expireAt;
        data.computeIfAbsent(NO_TYPE, t -> new HashMap<>()).put(key, new Entry(String.valueOf(value), expireAt));
        return value;
    }

    // Host side: drops every entry of this region.
    public synchronized void clear() {
        data.clear();
    }

    private void store(String type, String key, Object value, long timeoutMillis) {
        long expireAt = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : 0L;
        data.computeIfAbsent(type, t -> new HashMap<>()).put(key, new Entry(value, expireAt));
    }

    private Entry find(String type, String key) {
        Map<String, Entry> entries = data.get(type);
        if (entries == null) {
            return null;
        }
        Entry entry = entries.get(key);
        if (entry != null && entry.expireAt > 0 && entry.expireAt <= System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return entry;
    }

    private static final class Entry {
        final Object value;
        // 0 = never expires
        final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }
}
