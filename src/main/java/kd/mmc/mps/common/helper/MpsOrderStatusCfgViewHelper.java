/*
 * Decides which order statuses each order-pool form may show. It loads one enabled status-view
 * configuration for the current organisation and reads its entry rows. Each form id selects a
 * boolean column in those rows. The ids of statuses whose flag is set are collected into a set.
 * The multi-form method loads the configuration once and parses it once per form id.
 */
package kd.mmc.mps.common.helper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;

/**
 * 排产工作台单据状态显示视图配置工具类
 */
public class MpsOrderStatusCfgViewHelper {

    private MpsOrderStatusCfgViewHelper() {
            // 私有构造函数，防止实例化
    }

    /**
     * These fields are joined with commas into the select list, so parseStatusIds can read only
     * these entry fields.
     */
    private static final String[] selectFields = {"entryentity", "entryentity.orderstatus", "entryentity.orderprocessviewctrl",
            "entryentity.orderpromiseviewctrl", "entryentity.fulfillviewctrl"};

    /**
     * 加载已启用的单据状态显示视图配置
     *
     * @return 单据状态显示视图配置动态对象
     */
    public static DynamicObject loadEnabledStatusConfig() {
        long orgId = RequestContext.get().getOrgId();
        QFilter desEntityFilter = new QFilter("desentity", "=", "mps_orderpoolmodel");
        QFilter orgFilter = BaseDataServiceHelper.getBaseDataFilter("mps_orderstatuscfg", orgId);
        QFilter enableFilter = new QFilter("enable", "=", "1");

        // The three filters are ANDed together: target entity mps_orderpoolmodel, base data
        // visible to the current organisation, and enable equal to "1".
        return BusinessDataServiceHelper.loadSingleFromCache("mps_orderstatuscfg", String.join(",", selectFields),
                new QFilter[] {desEntityFilter, orgFilter, enableFilter});
    }


    /**
     * 解析单据状态显示视图配置中的状态ID
     *
     * @param statusCfg 单据状态显示视图配置动态对象
     * @param formId 表单ID
     * @return 状态ID集合
     */
    public static Set<Long> parseStatusIds(DynamicObject statusCfg, String formId) {

        // Any missing input gives an empty, mutable set, never null.
        if (statusCfg == null || formId == null || formId.isEmpty()) {
            return new HashSet<>();
        }

        // 根据formId映射到对应的可见字段
        String viewCtrlField = getViewCtrlFieldByFormId(formId);

        // A form id with no mapping also gives an empty set.
        if (viewCtrlField == null) {
            return new HashSet<>();
        }

        // 获取状态配置单分录集合
        DynamicObjectCollection statusCfgCol = statusCfg.getDynamicObjectCollection("entryentity");

        if (statusCfgCol == null || statusCfgCol.isEmpty()) {
            return new HashSet<>();
        }

        // 根据viewCtrlField类型解析状态ID
        return statusCfgCol.stream().filter(status -> status.getBoolean(viewCtrlField))
                .map(status -> status.getDynamicObject("orderstatus")).filter(orderStatus -> orderStatus != null)
                .map(orderStatus -> orderStatus.getLong("id")).collect(Collectors.toSet());

    }

    /**
     * 按formId获取状态ID
     *
     * @param formId 表单ID
     * @return 状态ID集合
     */
    public static Set<Long> getStatusNumbersByFormId(String formId) {
        DynamicObject statusCfg = loadEnabledStatusConfig();
        return parseStatusIds(statusCfg, formId);
    }

    /**
     * 多个表单ID分别解析状态ID
     *
     * @param formIds 表单ID列表
     * @return 表单ID到状态ID集合的映射
     */
    public static Map<String, Set<Long>> getStatusIdsForMultipleFormIds(List<String> formIds) {
        // The map is sized to the input list. A repeated form id overwrites its key with the same
        // result.
        Map<String, Set<Long>> resultMap = new HashMap<>(formIds == null ? 0 : formIds.size());
        if (formIds == null || formIds.isEmpty()) {
            return resultMap;
        }
        // 仅需加载一次单据状态显示视图配置
        DynamicObject statusCfg = loadEnabledStatusConfig();
        for (String formId : formIds) {
            Set<Long> ids = parseStatusIds(statusCfg, formId);
            resultMap.put(formId, ids);
        }
        return resultMap;
    }

    /**
     * 根据表单ID获取对应的可见字段
     *
     * @param formId 表单ID
     * @return 可见字段名称
     */
    private static String getViewCtrlFieldByFormId(String formId) {
        // A switch on a null String throws, so this method must only be reached after
        // parseStatusIds has rejected a null form id.
        switch (formId) {
            case "mps_orderpoolmodel":
                return "orderprocessviewctrl";
            case "mps_orderpoolpromise":
                return "orderpromiseviewctrl";
            case "mps_sceneorderpoolmodel":
                return "fulfillviewctrl";
            default:
                return null;
        }
    }

}
