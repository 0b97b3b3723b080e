/* Stand-in for the host platform: a page cache kept in a map; putting null removes the key. */
package kd.bos.form;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageCache implements IPageCache {

    private final Map<String, String> values = new ConcurrentHashMap<>();

    @Override
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public String get(String key) {
        return values.get(key);
    }
}
