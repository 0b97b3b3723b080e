/*
 * Service-wide settings. PROJECT_NAME is the resource project for localized texts, and
 * SERVICE_WAIT_TIMEOUT works out to 3600000 ms, which is one hour.
 */
package kd.mmc.mps.common.consts;

public class MpsPlanSystemConsts {

    public static final String PROJECT_NAME = "mmc-mps-mservice-calcnode";
    /** 服务线程等待时间. 单位：ms */
    public static final int SERVICE_INTERVAL = 200;
    /** 等待服务响应超时时间. 单位：ms */
    public static final int SERVICE_WAIT_TIMEOUT = 1 * 60 * 60 * 1000;
    /** 数据库读取批大小 */
    public static final int BATCH_SIZE = 5000;
    /** 提交超时时间. 单位：h */
    public static final int COMMIT_TIMEOUT = 1;
}
