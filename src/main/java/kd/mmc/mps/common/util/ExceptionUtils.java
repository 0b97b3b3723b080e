/*
 * Loads the exception definitions of one creating organization and indexes them by number as JSON
 * objects for the status-light hints.
 */
package kd.mmc.mps.common.util;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 异常工具类
 */
public class ExceptionUtils {

    /**
     * 计算状态灯提示MAP
     *
     * @param createOrgId 创建组织ID
     * @return 异常编码对应的异常定义信息
     */
    public static Map<String, JSONObject> getExceptionInfoMap(Long createOrgId) {
        Map<String, JSONObject> resultMap = new HashMap<>(2);
        // Only records whose createorg equals the given id are read. When there are none, the map
        // comes back empty.
        DynamicObject[] definitions = BusinessDataServiceHelper.load("mrp_definitionexception",
                "number,name,group,isredlight,isyellowlight,isgreenlight,isshow,priority,description",
                new QFilter("createorg", "=", createOrgId).toArray());
        // Every field is copied with getString, so the light flags and the priority reach the JSON
        // as strings. When two records share a number, the one loaded later replaces the earlier
        // one in the map.
        for (DynamicObject dynamicObject : definitions) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("number", dynamicObject.getString("number"));
            jsonObject.put("name", dynamicObject.getString("name"));
            jsonObject.put("group", dynamicObject.getString("group"));
            jsonObject.put("description", dynamicObject.getString("description"));
            jsonObject.put("isredlight", dynamicObject.getString("isredlight"));
            jsonObject.put("isyellowlight", dynamicObject.getString("isyellowlight"));
            jsonObject.put("isgreenlight", dynamicObject.getString("isgreenlight"));
            jsonObject.put("isshow", dynamicObject.getString("isshow"));
            jsonObject.put("priority", dynamicObject.getString("priority"));
            resultMap.put(dynamicObject.getString("number"), jsonObject);
        }
        return resultMap;
    }


}
