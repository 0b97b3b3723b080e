/*
 * Checks how calculation caches and temp-file permissions are partitioned. MpsPlanCalcSessionCache
 * keeps values apart by both account and user, while MpsPlanCacheManager keeps counters and values
 * apart by account only. The tests switch between the two by rewriting the shared RequestContext
 * through as(). The last test registers a temp-file download URL and reads the permission record
 * directly from the distributed sessionless cache.
 */
package kd.mmc.mps.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.cache.CacheFactory;
import kd.bos.context.RequestContext;
import kd.mmc.mps.common.TestRecords;
import kd.mmc.mps.common.cache.MpsPlanCalcSessionCache;
import kd.mmc.mps.common.plan.MpsPlanCacheManager;

public class CachesAndFilePermissionTest {

    @BeforeEach
    void setUp() {
        TestRecords.reset();
    }

    /**
     * Sets the account and user on the current RequestContext; every cache call after it is keyed
     * to that pair until the next call.
     */
    private static void as(String account, long user) {
        RequestContext.get().setAccountId(account);
        RequestContext.get().setCurrUserId(user);
    }

    @Test
    void sessionValuesAreKeptPerAccountAndUser() {
        as("A", 5L);
        MpsPlanCalcSessionCache.putCache("plan", "v1");
        assertEquals("v1", MpsPlanCalcSessionCache.getCache("plan"));
        // Same account but another user: the session value is not visible, and neither is it for
        // another account with the first user.
        as("A", 6L);
        assertNull(MpsPlanCalcSessionCache.getCache("plan"));
        as("B", 5L);
        assertNull(MpsPlanCalcSessionCache.getCache("plan"));
    }

    @Test
    void countersAndValuesAreKeptPerAccount() {
        as("A", 5L);
        MpsPlanCacheManager.incrBy("done", 2);
        // incrBy returns the running total, so 2 followed by 3 gives 5.
        assertEquals(5L, MpsPlanCacheManager.incrBy("done", 3));
        MpsPlanCacheManager.put("state", "running");
        as("B", 5L);
        // Account B starts its own counter from 0, so adding 1 gives 1, and account A's state
        // value is not seen.
        assertEquals(1L, MpsPlanCacheManager.incrBy("done", 1));
        assertNull(MpsPlanCacheManager.get("state"));
        as("A", 5L);
        // Back in account A both the string and the counter are still there, and get returns the
        // counter as 5.
        assertEquals("running/5", MpsPlanCacheManager.get("state") + "/" + MpsPlanCacheManager.get("done"));
        MpsPlanCacheManager.remove("state");
        assertNull(MpsPlanCacheManager.get("state"));
    }

    @Test
    void tempFileIsBoundToEntityAppAndPermissionItem() {
        // The id query parameter is URL-encoded; f%2F42 decodes to f/42, which is the key suffix
        // read below.
        FilePermissionUtil.addFilePermission("http://h/tempfile/download.do?configKey=c&id=f%2F42", "mps", "mps_x", "p1");
        // The record is JSON text stored under TempFileCheckId: plus the decoded id, holding the
        // entity number, app id and permission item id.
        JSONObject stored = JSON.parseObject((String) CacheFactory.getCommonCacheFactory()
            .getDistributeSessionlessCache("", true).get("TempFileCheckId:f/42"));
        assertEquals("mps_x|mps|p1", stored.getString("entityNum") + "|" + stored.getString("appId") + "|"
            + stored.getString("permissionItemId"));
    }
}
