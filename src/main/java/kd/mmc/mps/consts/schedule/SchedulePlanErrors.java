/*
 * Builds the error codes for schedule planning checks, each pairing a fixed code string with a
 * message looked up through ResManager under its own resource key in the mmc-mps-common project.
 * Every method creates a new ErrorCode on each call, so nothing is cached and the message text is
 * resolved when the method runs, not when the class loads. Several messages contain %s
 * placeholders that these methods leave unfilled, so code using a returned ErrorCode must supply
 * those values itself.
 */
package kd.mmc.mps.consts.schedule;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

/**
 * Has only static factory methods, so callers never need an instance.
 */
public class SchedulePlanErrors {
    /**
     * 当前排产方案不存在。请检查是否已被删除。
     *
     * @return ErrorCode
     */
    public static ErrorCode getSchemeNoExists() {
        // The Chinese text is the fallback message, and the second argument is the resource key
        // under which a localized version is looked up.
        return new ErrorCode("SCHEME_NO_EXISTS", ResManager.loadKDString("当前排产方案不存在。请检查是否已被删除。", "SchedulePlanErrors_1", "mmc-mps-common"));
    }

    /**
     * 当前排产方案不为可用且已审核状态。
     *
     * @return ErrorCode
     */
    public static ErrorCode getSchemeNoAudit() {
        return new ErrorCode("SCHEME_NO_AUDIT", ResManager.loadKDString("当前排产方案不为可用且已审核状态。", "SchedulePlanErrors_2", "mmc-mps-common"));
    }

    /**
     * 当前排产方案的订单模型为空。
     *
     * @return ErrorCode
     */
    public static ErrorCode getOrdermodelIsNull() {
        return new ErrorCode("ORDERMODEL_IS_NULL", ResManager.loadKDString("当前排产方案的订单模型为空。", "SchedulePlanErrors_3", "mmc-mps-common"));
    }

    /**
     * 当前排产方案的订单模型不为可用且已审核状态。
     *
     * @return ErrorCode
     */
    public static ErrorCode getOrdermodelNoAudit() {
        return new ErrorCode("ORDERMODEL_NO_AUDIT", ResManager.loadKDString("当前排产方案的订单模型不为可用且已审核状态。", "SchedulePlanErrors_4", "mmc-mps-common"));
    }

    /**
     * 对应的实体字段映射未配置以下目标实体必录字段：“%s”。
     *
     * @return ErrorCode
     */
    public static ErrorCode fieldMustInputError() {
        // The single %s stands for the required target fields that the mapping leaves out, and the
        // returned code still contains it unformatted.
        return new ErrorCode("FIELD_MUST_INPUT", ResManager.loadKDString("对应的实体字段映射未配置以下目标实体必录字段：“%s”。", "SchedulePlanErrors_5", "mmc-mps-common"));
    }

    /**
     * 分线排产规则“%s”对应的产能定义不存在。
     *
     * @return ErrorCode
     */
    public static ErrorCode capacityDefNotExistError() {
        // The %s takes the name of the line scheduling rule whose capacity definition is missing.
        // The code string here differs from the method name, so anything that matches on the code
        // must use this string.
        return new ErrorCode("CAPACITYDEF_NOT_ERROR", ResManager.loadKDString("分线排产规则“%s”对应的产能定义不存在。", "SchedulePlanErrors_6", "mmc-mps-common"));
    }

    /**
     * 以下集约分组对应多种排产方式的数据：“%s”。
     *
     * @return ErrorCode
     */
    public static ErrorCode groupProdTypeError() {
        // Here %s lists the groupings whose data maps to more than one scheduling method.
        return new ErrorCode("GROUP_PROD_TYPE_ERROR", ResManager.loadKDString("以下集约分组对应多种排产方式的数据：“%s”。", "SchedulePlanErrors_7", "mmc-mps-common"));
    }

    /**
     * 以下订单（编号：%1$s）匹配到多个集约分组：“%2$s”。
     *
     * @return ErrorCode
     */
    public static ErrorCode orderHaveMoreGroupError() {
        return new ErrorCode("ORDER_MORE_GROUP_ERROR", ResManager.loadKDString("以下订单（编号：%1$s）匹配到多个集约分组：“%2$s”。", "SchedulePlanErrors_8", "mmc-mps-common"));
    }

    /**
     * 默认的计划方案定义中“班制”为空。
     *
     * @return ErrorCode
     */
    public static ErrorCode planNoShift() {
        return new ErrorCode("PLAN_NOSHIFT_ERROR", ResManager.loadKDString("默认的计划方案定义中“班制”为空。", "SchedulePlanErrors_15", "mmc-mps-common"));
    }

    /**
     * 订单未找到组织
     *
     * @return ErrorCode
     */
    public static ErrorCode orderNoOrgError() {
        return new ErrorCode("ORDER_NO_ORG_ERROR", ResManager.loadKDString("订单未找到组织", "SchedulePlanErrors_22", "mmc-mps-common"));
    }

    /**
     * 订单未匹配到集约分组
     *
     * @return ErrorCode
     */
    public static ErrorCode orderNoGroupError() {
        return new ErrorCode("ORDER_NO_GROUP_ERROR", ResManager.loadKDString("订单未匹配到集约分组", "SchedulePlanErrors_9", "mmc-mps-common"));
    }

    /**
     * 计算日期为空
     *
     * @return ErrorCode
     */
    public static ErrorCode noDateError() {
        return new ErrorCode("NODATE_ERROR", ResManager.loadKDString("计算日期为空", "SchedulePlanErrors_16", "mmc-mps-common"));
    }

    /**
     * 计划方案定义未找到工作中心。
     *
     * @return ErrorCode
     */
    public static ErrorCode noWorkCenterError() {
        return new ErrorCode("NO_WORKCENTER_ERROR", ResManager.loadKDString("计划方案定义未找到工作中心。", "SchedulePlanErrors_14", "mmc-mps-common"));
    }

    /**
     * 计划方案未找到参与计算的订单模型。
     *
     * @return ErrorCode
     */
    public static ErrorCode orderNoOrderModel() {
        return new ErrorCode("ORDER_NO_ORDERMODE_ERROR", ResManager.loadKDString("计划方案未找到参与计算的订单模型。", "SchedulePlanErrors_12", "mmc-mps-common"));
    }

    /**
     * 未找到参与计算的订单。
     *
     * @return ErrorCode
     */
    public static ErrorCode noOrder() {
        return new ErrorCode("ORDER_NO_ORDER_ERROR", ResManager.loadKDString("未找到参与计算的订单。", "SchedulePlanErrors_13", "mmc-mps-common"));
    }

    /**
     * 已排产计划未匹配到集约分组。
     *
     * @return ErrorCode
     */
    public static ErrorCode scheduledPlanNoGroupError() {
        return new ErrorCode("SCHEDULED_PLAN_NO_GROUP_ERROR", ResManager.loadKDString("已排产计划未匹配到集约分组。", "SchedulePlanErrors_10", "mmc-mps-common"));
    }

    /**
     * 已排产计划匹配到多个集约分组：“%s”。
     *
     * @return ErrorCode
     */
    public static ErrorCode scheduledPlanHaveMoreGroupError() {
        return new ErrorCode("SCHEDULED_PLAN_MORE_GROUP_ERROR",
            ResManager.loadKDString("已排产计划匹配到多个集约分组：“%s”。", "SchedulePlanErrors_11", "mmc-mps-common"));
    }

    /**
     * 不存在分线排产规则
     *
     * @return ErrorCode
     */
    public static ErrorCode scheduledNoRuleError() {
        // The code string begins with SCHEDULED_PLAN like the two codes before it, even though the
        // method name is shorter, so callers matching errors must compare the string and not the
        // method name.
        return new ErrorCode("SCHEDULED_PLAN_NO_RULE_ERROR", ResManager.loadKDString("不存在分线排产规则", "SchedulePlanErrors_17", "mmc-mps-common"));
    }
}
