/*
 * Builds the data for an order fulfilment view of one production order line. It loads the status
 * configuration visible to an organization and every mps_orderpoolmodel row with the given order
 * number and line. It returns three lists under the keys flowSteps, timelineData and
 * currentStatusData. The configuration entries, sorted by statusseq, give the step names, the
 * extra date fields to load and each lot's history nodes. Entries with statusseq 0 are left out of
 * both flowSteps and every history, so history node i always matches flowSteps element i.
 */
package kd.mmc.mps.common.helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;

/**
 * 订单履行情况视图Helper类
 * 负责处理订单履行情况的所有业务逻辑，包括数据加载、视图数据构建、状态判断等
 */
public final class OrderFulfillViewHelper {

    // 私有构造函数，防止实例化
    private OrderFulfillViewHelper() {
    }

    /**
     * 核心公共方法：根据生产订单号和行号，构建完整的订单履行情况视图数据
     *
     * @param orderNo 生产订单号
     * @param orderSeq 生产订单行号
     * @param orgId 组织id
     * @return 包含所有视图所需数据的Map，结构为：
     *         - flowSteps: 流程步骤列表
     *         - timelineData: 时间轴数据列表
     *         - currentStatusData: 当前状态数据列表
     */
    public static Map<String, Object> buildFullViewData(String orderNo, String orderSeq, long orgId) {
        // Limits the status configuration to the enabled one of mps_orderpoolmodel that this
        // organization may use; its entries set the status sequence for the whole view.
        QFilter basedataFilter = BaseDataServiceHelper.getBaseDataFilter("mps_orderstatuscfg",orgId);
        QFilter desEntityFilter = new QFilter("desentity", "=", "mps_orderpoolmodel");
        QFilter enableFilter = new QFilter("enable", "=", "1");
        // 加载订单状态配置数据
        DynamicObject statusCfg = BusinessDataServiceHelper.loadSingle("mps_orderstatuscfg", "entryentity,entryentity.statusseq,entryentity.orderstatus,entryentity.datefield", new QFilter[]{basedataFilter, desEntityFilter, enableFilter});
        if (statusCfg == null) {
            return buildEmptyViewData();
        }

        // 查找相关的生产订单
        DynamicObject[] relatedOrders = findRelatedOrders(orderNo, orderSeq, statusCfg);

        // 构建视图数据
        return buildViewData(relatedOrders, statusCfg);
    }

    /**
     * 生成空视图数据
     *
     * @return 包含空数据的Map对象，结构与buildFullViewData方法返回的结构一致但各列表为空
     */
    public static Map<String, Object> buildEmptyViewData() {
        Map<String, Object> emptyViewData = new HashMap<>();
        emptyViewData.put("flowSteps", new ArrayList<>());
        emptyViewData.put("timelineData", new ArrayList<>());
        emptyViewData.put("currentStatusData", new ArrayList<>());

        return emptyViewData;
    }

    /**
     * 查找相关的生产订单
     *
     * @param orderNo 生产订单号
     * @param orderSeq 生产订单行号
     * @param statusCfg 订单状态配置信息（用于动态字段选择）
     * @return 匹配的订单列表（动态对象数组）
     */
    private static DynamicObject[] findRelatedOrders(String orderNo, String orderSeq, DynamicObject statusCfg) {
        String entityName = "mps_orderpoolmodel";

        // 动态字段选择
        List<String> fieldList = new ArrayList<>();
        fieldList.add("lot");
        fieldList.add("orderstatus");
        // 添加挂起类型字段
        fieldList.add("holdtype");
        // 添加挂起原因字段
        fieldList.add("holdreason");

        // Each configured datefield is added to the selected fields so buildHistory can read it
        // later with getDate; blank names are skipped, and a field used by two entries is loaded
        // only once.
        DynamicObjectCollection statusCfgEntries = statusCfg.getDynamicObjectCollection("entryentity");
        if (statusCfgEntries != null) {
            for (DynamicObject entry : statusCfgEntries) {
                String dateField = entry.getString("datefield");
                // 检查dateField是否为空或已存在
                if (dateField != null && !dateField.isEmpty() && !fieldList.contains(dateField)) {
                    fieldList.add(dateField);
                }
            }
        }

        String selectFields = String.join(",", fieldList);
        // Several rows can share one order number and line, one per lot, and each one becomes one
        // timeline entry and one current status entry.
        QFilter filter = new QFilter("orderno", "=", orderNo).and("orderseq", "=", orderSeq);

        return BusinessDataServiceHelper.load(entityName, selectFields, new QFilter[]{filter});
    }

    /**
     * 构建视图数据
     *
     * @param relatedOrders 相关的生产订单列表
     * @param statusCfg 订单状态配置信息
     * @return 包含完整视图数据的Map对象，包括流程步骤、时间轴数据和当前状态数据
     */
    private static Map<String, Object> buildViewData(DynamicObject[] relatedOrders,
                                                     DynamicObject statusCfg) {
        // 预处理和排序数据
        DynamicObjectCollection orderStatusCfgEntries = statusCfg.getDynamicObjectCollection(
                "entryentity");
        // Sorting in place puts the entries in statusseq order, so flowSteps and every history
        // list come out ascending; when a status appears twice, the merge below keeps the entry
        // with the lowest statusseq.
        orderStatusCfgEntries.sort(Comparator.comparing(cfg -> cfg.getLong("statusseq")));
        // 创建orderstatusId到statusseq的映射
        Map<Long, Long> statusSeqMap = orderStatusCfgEntries.stream().collect(Collectors.toMap(
                // 使用orderstatusId的id作为key
                cfg -> cfg.getDynamicObject("orderstatus").getLong("id"),
                // 使用statusseq作为value
                cfg -> cfg.getLong("statusseq"),
                // 如果有重复的键，保留第一个值
                (v1, v2) -> v1));

        // The three lists are put in the map before they are filled, so the map holds the entries
        // added later.
        Map<String, Object> viewData = new HashMap<>(3);
        List<Map<String, Object>> timelineData = new ArrayList<>(relatedOrders.length);
        List<Map<String, Object>> currentStatusData = new ArrayList<>(relatedOrders.length);
        // 预留空间给所有状态，而不仅仅是流程步骤
        List<Map<String, Object>> flowSteps = new ArrayList<>(orderStatusCfgEntries.size());

        viewData.put("flowSteps", flowSteps);
        viewData.put("timelineData", timelineData);
        viewData.put("currentStatusData", currentStatusData);

        // 构建流程步骤，跳过statusseq为0的状态配置项
        for (DynamicObject cfgEntry : orderStatusCfgEntries) {
            long cfgStatusSeq = cfgEntry.getLong("statusseq");
            // Statusseq 0 marks a status that is not a flow step; buildHistory skips the same
            // entries, which keeps node positions aligned with flowSteps.
            if (cfgStatusSeq == 0) {
                continue;
            }
            flowSteps.add(createMap("nodeIndex", cfgStatusSeq, "nodeName",
                    cfgEntry.getDynamicObject("orderstatus").getString("name")));
        }

        // 构建时间轴数据和当前状态数据
        for (DynamicObject order : relatedOrders) {
            // Each order's history is built from the same sorted entries and statusSeqMap, so all
            // lots have the same number of nodes.
            List<Map<String, Object>> history = buildHistory(order, orderStatusCfgEntries, statusSeqMap);
            timelineData.add(createMap("lot", order.getString("lot"), "history", history));
            currentStatusData.add(buildCurrentStatusEntry(order));
        }

        return viewData;
    }

    /**
     * 构建历史节点数据
     *
     * @param order 生产订单动态对象
     * @param orderStatusCfgEntries 订单状态配置项集合
     * @param statusSeqMap 订单状态ID和状态序列号的映射关系
     * @return 包含历史节点数据的列表，每个元素为一个包含状态和日期的Map
     */
    private static List<Map<String, Object>> buildHistory(DynamicObject order,
        DynamicObjectCollection orderStatusCfgEntries,
        Map<Long, Long> statusSeqMap) {
        List<Map<String, Object>> history = new ArrayList<>();
        long currentOrderStatusId = order.getDynamicObject("orderstatus").getLong("id");
        // A status missing from the configuration gets -1, which makes every node pending; a
        // status configured with statusseq 0 gets 0, which triggers the on-hold handling below.
        long currentStatusSeq = statusSeqMap.getOrDefault(currentOrderStatusId, -1L);

        // 按状态配置项生成历史节点
        for (DynamicObject cfgEntry : orderStatusCfgEntries) {
            long cfgStatusSeq = cfgEntry.getLong("statusseq");
            // 跳过statusseq=0的项目
            if (cfgStatusSeq == 0) {
                continue;
            }

            String visualStatus;
            // Example: entries with statusseq 1, 2, 3 and an order whose status has statusseq 2
            // give completed, completed, in-progress; at statusseq 1 they give completed,
            // in-progress, pending.
            if (cfgStatusSeq <= currentStatusSeq) {
                visualStatus = "completed";
            } else if (cfgStatusSeq == currentStatusSeq + 1) {
                visualStatus = "in-progress";
            } else {
                visualStatus = "pending";
            }
            // 使用datefield配置获取具体日期字段的值
            String dateField = cfgEntry.getString("datefield");
            // An entry without a datefield, or an order with no value in that field, gets an empty
            // date string; otherwise the date is shown as month-day only.
            Date dateVal = (dateField != null && !dateField.isEmpty()) ? order.getDate(dateField) : null;

            history.add(createMap("status", visualStatus, "date",
                    dateVal != null ? new SimpleDateFormat("MM-dd").format(dateVal) : ""));
        }

        // 处理订单已挂起的特殊逻辑
        if (currentStatusSeq == 0) {
            // 找到第一个未完成的状态
            for (Map<String, Object> node : history) {
                // With currentStatusSeq 0 no node is completed, so the first node (the in-progress
                // one when statusseq 1 exists, otherwise the first pending one) becomes on-hold;
                // later nodes stay pending.
                if ("in-progress".equals(node.get("status")) || "pending".equals(node.get("status"))) {
                    // 将第一个未完成的状态设置为on-hold
                    node.put("status", "on-hold");
                    break;
                }
            }
        }
        return history;
    }

    /**
     * 构建当前状态数据条目
     *
     * @param order 生产订单动态对象
     * @return 包含当前状态数据的Map对象
     */
    private static Map<String, Object> buildCurrentStatusEntry(DynamicObject order) {
        // 获取挂起类型
        String holdType = order.getString("holdtype");
        // Only the lot and the raw holdtype value are exposed, the latter under the key
        // suspendType.
        return createMap(
                "lot", order.getString("lot"),
                "suspendType", holdType
        );
    }

    /**
     * 创建Map对象的辅助方法
     *
     * @param keyValues 键值对参数，格式为key1, value1, key2, value2, ...
     * @return 创建好的Map对象
     */
    private static Map<String, Object> createMap(Object... keyValues) {
        // Arguments are read as alternating String keys and values, e.g. createMap("lot", "L1",
        // "history", list) gives two entries; a key that is not a String fails the cast.
        Map<String, Object> map = new HashMap<>(keyValues.length);
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
