/*
 * Stand-in for the host platform: an in-memory key-value cache per app, got by app number and kept
 * for the life of the process.
 */
package kd.bos.entity.cache;

import java.util.HashMap;
import java.util.Map;

public class AppCache {

    private static final Map<String, AppCache> APPS = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public static synchronized AppCache get(String appNumber) {
        return APPS.computeIfAbsent(appNumber, k -> new AppCache());
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized <T> T get(String key, Class<T> type) {
        return type.cast(values.get(key));
    }

    // Host side: forgets every app's cache.
    public static synchronized void clearAll() {
        APPS.clear();
    }
}
