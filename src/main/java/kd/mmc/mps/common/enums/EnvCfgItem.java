/*
 * Catalogues the MPS/MRP global configuration items, pairing each with a multilingual alias, a
 * built-in default value and a ConfigItemDataType tag that says how that default is typed. The
 * defaults cover batch sizes, thresholds, thread and retry counts, on/off switches and
 * string-coded modes. The enum reads no configuration itself: it only exposes getAlias,
 * getDefaultValue and getValueType, so any lookup must choose its parsing from getValueType and
 * fall back on getDefaultValue. toString is overridden to show the alias next to the constant
 * name.
 */
package kd.mmc.mps.common.enums;

import kd.sdk.annotation.SdkDeprecated;

/**
 * @Description 全局配置信息
 */
@SdkDeprecated
public enum  EnvCfgItem {

    /**
     *  MPS物料计划信息加载数量
     */
    MPS_MATERIAL_PLANINFO_BATCH(new MultiLangEnumBridge("物料计划信息加载批量", "EnvCfgItem_0", "mmc-mps-common"), 500, ConfigItemDataType.VT_INT),

    /**
     *  MPS计算事件最大并发数
     */
    MPS_CALC_EVENT_MAX_CONCURRENT(new MultiLangEnumBridge("MPS计算事件最大并发数", "EnvCfgItem_1", "mmc-mps-common"), 1, ConfigItemDataType.VT_INT),

    /**
     * 计划订单保存批量
     */
    PLAN_ORDER_SAVE_BATCH(new MultiLangEnumBridge("计划订单保存批量", "EnvCfgItem_2", "mmc-mps-common"), 500, ConfigItemDataType.VT_INT),

    /**
     * 计划订单删除批量
     */
    PLAN_ORDER_CLEAR_BATCH(new MultiLangEnumBridge("计划订单删除批量", "EnvCfgItem_3", "mmc-mps-common"), 5000, ConfigItemDataType.VT_INT),

    /**
     * 记录详细日志
     */
    RECORD_DETAIL_LOG(new MultiLangEnumBridge("记录详细日志", "EnvCfgItem_4", "mmc-mps-common"), "0", ConfigItemDataType.VT_STRING),

    /**
     * 展BOM时间过期取值
     */
    BOM_EXPAND_SETTINGS(new MultiLangEnumBridge("展BOM时间过期取值", "EnvCfgItem_5", "mmc-mps-common"), "GET_NOW", ConfigItemDataType.VT_STRING),

    /**
     * 物料计划信息过滤设置
     */
    MATERIAL_PLAN_INFO_SETTINGS(new MultiLangEnumBridge("物料计划信息过滤设置", "EnvCfgItem_6", "mmc-mps-common"), "CONSIDER", ConfigItemDataType.VT_STRING),

    /**
     * MRP计算任务等待时长（秒）
     */
    MRP_EVENT_WAIT_TIME(new MultiLangEnumBridge("MRP计算任务等待时长（秒）", "EnvCfgItem_7", "mmc-mps-common"), 3600L, ConfigItemDataType.VT_LONG),

    /**
     * 明细表需求时间调整类型
     */
    REQUIRE_BILL_DATE_ADJUST_TYPE(new MultiLangEnumBridge("明细表需求时间调整类型", "EnvCfgItem_8", "mmc-mps-common"), "SYSDATE", ConfigItemDataType.VT_STRING),

    /**
     * 是否启用物料辅助属性匹配
     */
    ENABLE_MATERIAL_EXT_PROPS(new MultiLangEnumBridge("是否启用物料辅助属性匹配", "EnvCfgItem_9", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 业务数据存储引擎类型
     */
    MRP_DATA_STORAGE_TYPE(new MultiLangEnumBridge("业务数据存储引擎类型", "EnvCfgItem_10", "mmc-mps-common"), "MEM-ONLY", ConfigItemDataType.VT_STRING),

    /**
     * 内存分块阈值
     */
    MEM_DATA_STORE_CNT(new MultiLangEnumBridge("内存分块阈值", "EnvCfgItem_11", "mmc-mps-common"), 6000, ConfigItemDataType.VT_INT),

    /**
     * 单机允许线程数量
     */
    MRP_THREAD_COUNT(new MultiLangEnumBridge("单机允许线程数量", "EnvCfgItem_12", "mmc-mps-common"), 3, ConfigItemDataType.VT_INT),

    /**
     * 计划订单Redis数据写入批量
     */
    PO_REDIS_DATA_BATCH(new MultiLangEnumBridge("计划订单Redis数据写入批量", "EnvCfgItem_13", "mmc-mps-common"), 50, ConfigItemDataType.VT_INT),

    /**
     * 启用滚动产品替代模式
     */
    SUPPLY_ROLL_OVER_ENABLED(new MultiLangEnumBridge("启用滚动产品替代模式", "EnvCfgItem_14", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用动态加载BOM模式
     */
    DYNAMIC_BOM_RESTORE(new MultiLangEnumBridge("启用动态加载BOM模式", "EnvCfgItem_15", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * MRP按照需求物料过滤BOM数据
     */
    FILTER_BOM_BY_REQUIRE_MATERIAL(new MultiLangEnumBridge("MRP按照需求物料过滤BOM数据", "EnvCfgItem_16", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 是否循环调用配置号展BOM接口
     */
    IS_CALL_CIRCULAR_CONFIG_SERVICE(new MultiLangEnumBridge("是否循环调用配置号展BOM接口", "EnvCfgItem_17", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 创建计划订单直接记录Redis缓存
     */
    IS_CREATE_PO_WRITE_REDIS(new MultiLangEnumBridge("创建计划订单直接记录Redis缓存", "EnvCfgItem_18", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 批量政策算法匹配使用缓存
     */
    BATCH_ALGO_USE_CACHE(new MultiLangEnumBridge("批量政策算法匹配使用缓存", "EnvCfgItem_19", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 明细数据保存批量
     */
    DETAIL_SAVING_BATCH(new MultiLangEnumBridge("明细数据保存批量", "EnvCfgItem_20", "mmc-mps-common"), 5000, ConfigItemDataType.VT_INT),

    /**
     * 明细数据保存模式
     */
    DETAIL_SAVING_MODE(new MultiLangEnumBridge("明细数据保存模式", "EnvCfgItem_21", "mmc-mps-common"), "BY_GLOBAL", ConfigItemDataType.VT_STRING),

    /**
     * 清理失败最大重试次数
     */
    RETRY_CNT_BY_CLEAR_FAILURE(new MultiLangEnumBridge("清理失败最大重试次数", "EnvCfgItem_22", "mmc-mps-common"), 10, ConfigItemDataType.VT_INT),

    /**
     * 启用供应快速查找（MRP引擎）
     */
    ENABLE_FAST_SUPLLY_SEARCH_MODE(new MultiLangEnumBridge("启用供应快速查找（MRP引擎）", "EnvCfgItem_23", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 供应快速查找阈值
     */
    FAST_SUPLLY_SEARCH_CNT(new MultiLangEnumBridge("供应快速查找阈值", "EnvCfgItem_24", "mmc-mps-common"), 20000, ConfigItemDataType.VT_INT),



    /**
     * 供应快速查找追踪物料ID
     */
    FAST_SUPLLY_SEARCH_MATERIAL_ID(new MultiLangEnumBridge("供应快速查找追踪物料ID", "EnvCfgItem_25", "mmc-mps-common"), "", ConfigItemDataType.VT_STRING),

    /**
     * 是否落表配置号接口返回的BOM数据
     */
    IS_RECORD_BOM_TO_TABLE(new MultiLangEnumBridge("是否落表配置号接口返回的BOM数据", "EnvCfgItem_26", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 组件替代Key使用UUID
     */
    REPLACE_KEY_USE_UUID(new MultiLangEnumBridge("组件替代Key使用UUID", "EnvCfgItem_27", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),
    /**
     * 净需求计算启用批量派发事件
     */
    NET_DEMAND_CALC_ENABLE_BATCH_DISTRIBUTE_EVENT(new MultiLangEnumBridge("净需求计算启用批量派发事件", "EnvCfgItem_28", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),
    /**
     * 净需求计算事件派发批量
     */
    NET_DEMAND_CALC_EVENT_BATCH(new MultiLangEnumBridge("净需求计算事件派发批量。", "EnvCfgItem_29", "mmc-mps-common"), 2000, ConfigItemDataType.VT_INT),


    /**
     * 获取计划订单编码规则批量
     */
    GEN_PLAN_ORDER_CODE_RULE_BATCH(new MultiLangEnumBridge("获取计划订单编码规则批量", "EnvCfgItem_30", "mmc-mps-common"), 0, ConfigItemDataType.VT_INT),

    /**
     * MRP容器实例数量
     */
    MRP_CONTAINER_INSTANCE_QTY(new MultiLangEnumBridge("MRP容器实例数量", "EnvCfgItem_31", "mmc-mps-common"), 1, ConfigItemDataType.VT_INT),

    /**
     * 是否启用BOM表格压缩存储
     */
    ENABLE_BOM_COMPRESS_STORAGE(new MultiLangEnumBridge("启用BOM表格压缩存储", "EnvCfgItem_32", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 数据表格压缩比例（%）
     */
    DATATABLE_COMPRESS_RATIO(new MultiLangEnumBridge("数据表格压缩比例（%）", "EnvCfgItem_33", "mmc-mps-common"), 50, ConfigItemDataType.VT_INT),

    /**
     * 安全库存提拉开始日期
     */
    SAFE_INV_ADVANCE_START_DATE(new MultiLangEnumBridge("安全库存提拉开始日期", "EnvCfgItem_34", "mmc-mps-common"), "VAILDDATE", ConfigItemDataType.VT_STRING),

    /**
     * 安全库存考虑辅助属性
     */
    SAFE_INV_CONSIDER_MATERIAL_EXT_PROPS(new MultiLangEnumBridge("安全库存考虑辅助属性", "EnvCfgItem_35", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用需求表格压缩存储
     */
    ENABLE_REQUIRE_COMPRESS_STORAGE(new MultiLangEnumBridge("启用需求表格压缩存储", "EnvCfgItem_36", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用供应表格压缩存储
     */
    ENABLE_SUPPLY_COMPRESS_STORAGE(new MultiLangEnumBridge("启用供应表格压缩存储", "EnvCfgItem_37", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用压缩存储表格访问情况跟踪
     */
    ENABLE_COMPRESS_STORAGE_TRACE(new MultiLangEnumBridge("启用压缩存储表格访问情况跟踪", "EnvCfgItem_38", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 虚拟件考虑供应
     */
    VIRTUAL_PART_CONSIDER_SUPPLY_FIELDKEY(new MultiLangEnumBridge("计划方案参数字段标识-虚拟件考虑供应", "EnvCfgItem_39", "mmc-mps-common"), "NONE", ConfigItemDataType.VT_STRING),

    /**
     * 过滤外购件BOM数据
     */
    FILTER_PURCHASEDPART_BOMDATA(new MultiLangEnumBridge("过滤外购件BOM数据", "EnvCfgItem_40", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 删除跳层订单字段标识
     */
    DELETE_JUMP_ORDER_FIELDKEY(new MultiLangEnumBridge("计划方案参数字段标识-删除跳层计划订单", "EnvCfgItem_41", "mmc-mps-common"), "NONE", ConfigItemDataType.VT_STRING),

    /**
     * 标杆计算打包物料数量阈值
     */
    BENCH_MARK_MATERIAL_CRITICAL_VALUE(new MultiLangEnumBridge("标杆计算打包物料数量阈值", "EnvCfgItem_42", "mmc-mps-common"), 4, ConfigItemDataType.VT_INT),

    /**
     * 记录标杆合并过程
     */
    RECORD_BENCH_MERGE_PROCESS(new MultiLangEnumBridge("记录标杆合并过程", "EnvCfgItem_43", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用替代优化（不考虑需求平衡、供应富余）。
     */
    ENABLE_REPLACE_OPT_BY_ANY(new MultiLangEnumBridge("启用替代优化（不考虑需求平衡、供应富余）。", "EnvCfgItem_44", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 启用需求日期分批替代优化
     */
    ENABLE_SPLIT_REPLACE_OPT_BY_REQUIRE_DATE(new MultiLangEnumBridge("启用需求日期分批替代优化", "EnvCfgItem_45", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 替代优化需求分批批量
     */
    REPLACE_OPT_REQUIRE_BATCH(new MultiLangEnumBridge("替代优化需求分批批量", "EnvCfgItem_46", "mmc-mps-common"), 100, ConfigItemDataType.VT_INT),

    /**
     * 优化后需求按需求优先级重匹配供应
     */
    OPT_REQUIRE_RE_MATCH_SUPPLY_BY_PRIORITY(new MultiLangEnumBridge("优化后需求按需求优先级重匹配供应", "EnvCfgItem_47", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 标杆替代标杆料等于替代料按普通替代处理
     */
    ENABLE_NORMAL_REPLACE_FOR_BENCH_MARK_IS_SELF(new MultiLangEnumBridge("标杆替代标杆料等于替代料按普通替代处理", "EnvCfgItem_48", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),


    /**
     * 替代优化是否考虑专用需求
     */
    REPLACE_OPT_CONSIDERED_SPECIAL_REQUIRE(new MultiLangEnumBridge("替代优化是否考虑专用需求", "EnvCfgItem_49", "mmc-mps-common"), true, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 标杆取代旧料优先计算
     */
    BENCH_SUBREPLACE_OLD_MATERIAL_PRIORITY_CALC(new MultiLangEnumBridge("标杆取代旧料优先计算", "EnvCfgItem_50", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 成品率来源于BOM
     */
    YIELD_FROM_BOM(new MultiLangEnumBridge("成品率来源于BOM", "EnvCfgItem_51", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 替代优化开启呆滞供应调整
     */
    REPLACE_OPT_ENABLE_CANCEL_SP_ADJUST(new MultiLangEnumBridge("替代优化开启呆滞供应调整", "EnvCfgItem_52", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),

    /**
     * 合并明细数据
     */
    MERGE_DETAIL_DATA(new MultiLangEnumBridge("合并明细数据", "EnvCfgItem_53", "mmc-mps-common"), false, ConfigItemDataType.VT_BOOLEAN),


    /**
     * The lone semicolon closes the constant list after a trailing comma, so a new item can be
     * appended as one more comma-terminated line. Each default literal is autoboxed and must agree
     * with its tag: int literals such as 500 become Integer for VT_INT, 3600L becomes Long for
     * MRP_EVENT_WAIT_TIME under VT_LONG, true and false become Boolean for VT_BOOLEAN, and quoted
     * text stays String for VT_STRING. Writing 3600 without the L would put an Integer under a
     * VT_LONG tag. No constant here uses VT_DECIMAL.
     */
    ;

    /**
     * Holds the multilingual bridge for the display alias, which is resolved on each getAlias call
     * and not kept as text. Every constant here supplies one, and only toString guards against it
     * being null.
     */
    private MultiLangEnumBridge alias;
    /**
     * 默认值
     */
    private Object defaultValue;
    /**
     * 取值类型
     */
    private ConfigItemDataType valueType;

    /**
     * Stores the three arguments as given, with no validation. Nothing checks that the boxed type
     * of defaultValue agrees with valueType, so that agreement rests entirely on the constant
     * declarations above.
     */
    EnvCfgItem(MultiLangEnumBridge alias, Object defaultValue, ConfigItemDataType valueType) {
        this.alias = alias;
        this.defaultValue = defaultValue;
        this.valueType = valueType;
    }

    /**
     * Loads the alias text through the bridge on every call, so the result follows whatever
     * language the bridge resolves at that moment. alias is dereferenced without a null check.
     */
    public String getAlias() {
        return alias.loadString();
    }

    /**
     * Replaces the name-only default text, so printing and string concatenation show both the
     * constant name and its alias. Enum.valueOf still matches on name() alone, so this output
     * cannot be parsed back with valueOf.
     */
    @Override
    public String toString() {
        // A null alias falls back to the bare constant name instead of calling getAlias, which
        // would throw a NullPointerException.
        if (this.alias == null) {
            return this.name();
        }
        // Builds NAME(alias), e.g. PLAN_ORDER_SAVE_BATCH followed by the loaded alias text in
        // parentheses.
        return this.name() + "(" + this.getAlias() + ")";
    }

    /**
     * Returns the boxed default as Object, so callers must cast according to getValueType:
     * PLAN_ORDER_CLEAR_BATCH gives Integer 5000, MRP_EVENT_WAIT_TIME gives Long 3600,
     * ENABLE_MATERIAL_EXT_PROPS gives Boolean true and BOM_EXPAND_SETTINGS gives String "GET_NOW".
     * Casting a VT_LONG default to Integer would throw a ClassCastException.
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the tag fixed at declaration, the only type information this enum gives about how
     * the item's values are to be read.
     */
    public ConfigItemDataType getValueType() {
        return this.valueType;
    }
}
