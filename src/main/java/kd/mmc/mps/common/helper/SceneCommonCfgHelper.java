/*
 * Looks up the enabled mps_scenecommoncfg record bound to a business form, found by the form's
 * number, through the cached single-record load.
 */
package kd.mmc.mps.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Description: 方案配置（数据模型）-视图构建辅助类
 */
public class SceneCommonCfgHelper {


    /**
     * 根据表单Id加载方案配置（数据模型）
     *
     * @param bizFormId 表单Id
     * @return 方案配置（数据模型）
     */
    public static DynamicObject loadCfg(String bizFormId) {
        // A blank form id returns null without any query.
        if (StringUtils.isBlank(bizFormId)) {
            return null;
        }
        return loadCfg(bizFormId, null, null);
    }

    /**
     * 加载方案配置（数据模型）
     *
     * @param bizFormId   业务表单ID
     * @param selectProps 待加载字段
     * @param otherFilter 其他过滤条件
     * @return 方案配置（数据模型）
     */
    private static DynamicObject loadCfg(String bizFormId, String selectProps, QFilter otherFilter) {

        // Only enabled records whose belongform number equals bizFormId match; otherFilter is
        // added as a further condition.
        QFilter qFilter = new QFilter("enable", "=", "1");
        qFilter.and("belongform.number", "=", bizFormId);
        qFilter.and(otherFilter);

        DynamicObject config;
        // With no field list the whole record is loaded; the public overload always takes this
        // path because it passes null.
        if (StringUtils.isNotBlank(selectProps)) {
            config = BusinessDataServiceHelper
                    .loadSingleFromCache("mps_scenecommoncfg", selectProps, qFilter.toArray());
        } else {
            config = BusinessDataServiceHelper.loadSingleFromCache("mps_scenecommoncfg", qFilter.toArray());
        }

        return config;
    }

}
