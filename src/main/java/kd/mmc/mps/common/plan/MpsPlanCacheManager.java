/*
 * Static wrapper over one shared distributed cache region, where every key gets the current
 * account id and "_rccp_" put in front before it reaches the cache, so each account's entries stay
 * apart.
 */
package kd.mmc.mps.common.plan;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.entity.cache.CacheKeyUtil;

/**
 * @Title:  缓存工具类
 * 
 *
 */
public class MpsPlanCacheManager {

    private static final DistributeSessionlessCache CACHE = CacheFactory.getCommonCacheFactory()
        .getDistributeSessionlessCache("mmc-mps-mservice-calcnode");

    public static long incrBy(String key, int value) {

        return CACHE.incrBy(getFullKey(key), value);
    }

    public static String get(String key) {

        // The cast expects a string under this key, as put stores.
        return (String)CACHE.get(getFullKey(key));
    }

    public static void remove(String key) {

        CACHE.remove(getFullKey(key));
    }

    public static void put(String key, String value) {

        CACHE.put(getFullKey(key), value);
    }

    private static String getFullKey(String key) {

        return CacheKeyUtil.getAcctId() + "_rccp_" + key;
    }

}
