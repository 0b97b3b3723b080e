/*
 * Settings of the MPS calculation service. getUrl gives the Redis address that the calculation
 * start hands to JedisManager; it is read from the system property mps.redis.url.
 */
package kd.mmc.mps.common.util;

/**
 * <p> description :MPS计算服务配置 </p>
 **/
public class MPSScheduleUtils {

    public static final String REDIS_URL_PROPERTY = "mps.redis.url";

    /**
     * description: Redis地址
     * return java.lang.String
     */
    public static String getUrl() {
        return System.getProperty(REDIS_URL_PROPERTY);
    }
}
