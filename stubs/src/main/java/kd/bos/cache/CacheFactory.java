/*
 * Stand-in for the host platform: hands out the in-memory distributed-cache regions, one per region
 * name, shared by every caller of the process.
 */
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheFactory {

    private static final CacheFactory COMMON = new CacheFactory();

    private final Map<String, DistributeSessionlessCache> regions = new HashMap<>();

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    public synchronized DistributeSessionlessCache getDistributeSessionlessCache(String region) {
        return regions.computeIfAbsent(region == null ? "" : region, k -> new DistributeSessionlessCache());
    }

    // The flag (shared across accounts on the platform) changes nothing here: one region per name.
    public DistributeSessionlessCache getDistributeSessionlessCache(String region, boolean shared) {
        return getDistributeSessionlessCache(region);
    }

    // Host side: empties every region.
    public synchronized void clearAll() {
        for (DistributeSessionlessCache cache : regions.values()) {
            cache.clear();
        }
    }
}
