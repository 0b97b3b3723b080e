/*
 * Stores string values in a distributed sessionless cache region that all requests share. Entries
 * are grouped under a type built from the current account id and user id, so each account-and-user
 * pair reads and writes only its own entries. Values written by putCache expire after the timeout.
 */
package kd.mmc.mps.common.cache;

import java.util.concurrent.TimeUnit;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.context.RequestContext;
import kd.bos.entity.cache.CacheKeyUtil;

/**
 * 用于拆分排产计算接口使用
 */

public class MpsPlanCalcSessionCache {

    private static final String MPS_PLAN_CALC_REGION = "MPS_PLAN_CALC";
    private static final String MPS_PLAN_CALC_TYPE = "MPS_PLAN_CALC_TYPE";
    /**
     * 60 * 60 * 24 * 3 = 259200, which putCache passes with TimeUnit.SECONDS, so entries expire
     * after three days.
     */
    private static final int timeout = 60 * 60 * 24 * 3;

    private static final DistributeSessionlessCache cache = CacheFactory.getCommonCacheFactory()
            .getDistributeSessionlessCache(MPS_PLAN_CALC_REGION);

    public static String getCache(String key) {

        // getType reads the current request context, so a value can only be read back under the
        // same account and user that stored it.
        return (String) cache.get(getType(), key);
    }

    public static void putCache(String key, String value) {
        cache.put(getType(), key, value, getTimeout(), TimeUnit.SECONDS);
    }

    private static int getTimeout() {
        return timeout;
    }

    // 出于租户、用户安全性的考虑，缓存type可由用户id-租户id继续细分出拆分子类
    private static String getType() {
        // The type is rebuilt on every call; for example, account A and user 5 give
        // MPS_PLAN_CALC_TYPE.A.5.
        String acctId = CacheKeyUtil.getAcctId();
        String currentUserId = String.valueOf(RequestContext.get().getCurrUserId());
        return MPS_PLAN_CALC_TYPE + "." + acctId + "." + currentUserId;

    }

}
