/*
 * Records in the distributed cache which entity, app and permission item a temporary file URL
 * belongs to, keyed by the id parameter of the URL.
 */
package kd.mmc.mps.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.control.UrlUtil;

/**
 * <p>文件权限控制工具类</p>
 **/
public class FilePermissionUtil {
    public static void addFilePermission(String url, String appid, String entity, String permissionid) {
        // 获取参数id,用于存缓存
        String tempFileId = UrlUtil.getParam(url, "id");
        // 把实体编码、应用编码放到一个集合中
        Map<String, Object> refEntityMap = new HashMap<>(2);
        refEntityMap.put("entityNum", entity);
        refEntityMap.put("appId", appid);
        //关联的动态表单标识，会跟每次生成的临时文件一并放入到redis缓存中，并默认缓存2小时
        refEntityMap.put("permissionItemId",permissionid);
        DistributeSessionlessCache redisCache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("", true);
        // The key is the fixed prefix plus the file id, and the value is the map serialized to
        // JSON. 60*60*2 = 7200 seconds sets the two-hour lifetime.
        redisCache.put("TempFileCheckId:" + tempFileId, SerializationUtils.toJsonString(refEntityMap), 60*60*2);
    }
}
