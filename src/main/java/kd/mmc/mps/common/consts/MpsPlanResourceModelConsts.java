/*
 * Collects the property keys used to read plan resource configuration and resource model records.
 * The trailing comments give the form path of each field: configuration, model, or resource entry.
 * Keys that share a prefix, such as the source serial ones, are read together from the same
 * record.
 */
package kd.mmc.mps.common.consts;

public class MpsPlanResourceModelConsts {

    // 计划资源|资源配置|模型Id
    public static final String MODEL_ID = "modelid";
    // 计划资源|资源配置|上下文Id
    public static final String CONTEXT_ID = "contextid";
    // 计划资源|资源配置|数据源Id
    public static final String DATA_SOURCE_ID = "datasourceid";
    // 计划资源|资源配置|资源类型
    public static final String RESOURCE_TYPE = "resourcetype";
    // 计划资源|资源模型|优先级
    public static final String PRIORITY = "priority";
    // 计划资源|资源模型|字段别名
    public static final String FIELD_PREFIX = "fieldprefix";
    // 计划资源|资源模型|资源分录|数据源名称
    public static final String DATA_SOURCE_NAME = "datasourcename";
    // 计划资源|资源模型|生产日历
    public static final String CALENDAR_ID = "calendarid";
    // 计划资源|资源模型|统计周期
    public static final String STATISTIC_SPERIOD = "statisticsperiod";
    // 计划资源|资源模型|产能计算方式
    public static final String EVAL_CAPACITY_MODE = "evalcapacitymode";
    // 计划资源|资源模型|需求易延天数
    public static final String DEMAND_DELAY_PLAN_DAY = "demanddelayplanday";
    // 计划资源|资源模型|预测期间
    public static final String FORECAST_PERIOD = "forecastperiod";
    // 计划资源|资源模型|过滤字段
    public static final String FILTERS = "filters";
    // 计划资源|资源模型|协同服务类
    public static final String SERVICES = "services";

    // 计划资源|资源模型|物料分组
    public static final String MATERIAL_GROUP = "materialgroup";
    // 计划资源|资源分录|物料
    public static final String MATERIAL = "material";

    /**
     * The constant name MATERIALSERIZA differs from its value materialserial. Search by the value
     * when matching stored fields.
     */
    public static final String MATERIALSERIZA  ="materialserial";

    /**
     * Changing any of these values changes the field name that every caller looks up, including
     * the soure spelling.
     */
    public static final String SOUREIDSERIAL  ="soureidserial";
    public static final String SOUREENTRYIDSERIAL  ="soureentryidserial";
    public static final String SOURETYPESERIAL  ="souretypeserial";
    /**
     * Unlike the field keys above, this value names an entity.
     */
    public static final String MPS_UNSCHEDULEDORDERS = "mps_unscheduledorders";

}
