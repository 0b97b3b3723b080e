/* Stand-in for the sibling planning module: hands out a real Redis client (pooled, one per URL) for a redis:// URL. */
package kd.mpscmm.msplan.mservice.service.batchtask.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import redis.clients.jedis.JedisPooled;

public class JedisManager {

    private static final Map<String, JedisPooled> CLIENTS = new ConcurrentHashMap<>();

    private final String url;

    public JedisManager(String url) {
        this.url = url;
    }

    public JedisPooled get() {
        return CLIENTS.computeIfAbsent(url, u -> new JedisPooled(u));
    }
}
