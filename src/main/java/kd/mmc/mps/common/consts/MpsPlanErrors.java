/*
 * Builds ErrorCode objects for the MPS calculation service. Each public factory pairs a fixed code
 * with a message and passes both to the private of helper, which adds the MPS. prefix. Most
 * messages are loaded through ResManager by resource key under the PROJECT_NAME project. Messages
 * that contain %s or positional placeholders are templates, so the caller must format them with
 * matching arguments. Every call creates a new ErrorCode.
 */
package kd.mmc.mps.common.consts;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

/**
 * 异常信息定义
 */
public class MpsPlanErrors {

    /** 等待响应超时 */
    public static ErrorCode waitForResponseTimeout() {
        // The %s placeholder takes a duration in milliseconds. For example, formatting it with
        // SERVICE_WAIT_TIMEOUT gives 3600000.
        return of("waitForResponseTimeout",
                ResManager
                        .loadKDString(
                                "服务返回超时，超时时长：%s毫秒。", "Errors_0",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 运算日志编码规则不存在 */
    public static ErrorCode noLogNumberRule() {
        return of("noLogNumberRule",
                ResManager
                        .loadKDString(
                                "运算日志编码规则不存在。", "Errors_1",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 方案不存在 */
    public static ErrorCode noPlanScheme() {
        return of("noPlanScheme",
                ResManager
                        .loadKDString(
                                "方案不存在，请重新设置。", "Errors_2",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 重复计算 */
    public static ErrorCode repeatedCalculation() {
        return of("repeatedCalculation",
                ResManager
                        .loadKDString(
                                "该计划方案存在正在运行的计划，请等待运算结束或终止运算后再进行计算。", "Errors_3",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 除数不能为0 */
    public static ErrorCode divisorCannotBeZero() {
        // The %s placeholder is filled with the name of the divisor that was zero.
        return of("divisorCannotBeZero",
                ResManager
                        .loadKDString(
                                "除数“%s”不能为0。", "Errors_4",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 日期转换异常 */
    public static ErrorCode parseDateException() {
        return of("parseDateException",
                ResManager
                        .loadKDString(
                                "日期转换异常。", "Errors_5",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 生产组织不存在 */
    public static ErrorCode noOrg() {
        // Resource keys do not follow method order: noOrg uses Errors_8, and the next two methods
        // use Errors_6 and Errors_7. Each key is tied to its own text.
        return of("noOrg",
                ResManager
                        .loadKDString(
                                "生产组织不存在。", "Errors_8",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 获取生产日历为空 */
    public static ErrorCode noCalendar() {
        return of("noCalendar",
                ResManager
                        .loadKDString(
                                "获取生产日历为空。", "Errors_6",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /** 获取生产日历失败 */
    public static ErrorCode noCalendarSetting() {
        // This message takes three positional arguments in this order: the organization, the
        // calendar, and the failure reason.
        return of("noCalendarSetting",
                ResManager
                        .loadKDString(
                                "在组织“%1$s”下，获取生产日历“%2$s”失败，原因是：%3$s。", "Errors_7",
                                MpsPlanSystemConsts.PROJECT_NAME));
    }

    /**
     * This message is an English literal passed straight to of, not loaded through ResManager. Its
     * %s takes the interface name.
     */
    public static ErrorCode errorImplementation() {
        return of("errorImplementation", "must implement interface name: %s");
    }

    /**
     * The prefix turns a bare code into a namespaced one; for example, noOrg becomes MPS.noOrg.
     */
    private static ErrorCode of(String errorCode, String message) {
        return new ErrorCode("MPS." + errorCode, message);
    }
}
