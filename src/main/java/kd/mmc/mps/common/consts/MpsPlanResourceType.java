package kd.mmc.mps.common.consts;

/**
 * 计划资源|资源配置|资源类型
 */
public enum MpsPlanResourceType {
    /**
     * 需求
     */
    DEMAND,
    /**
     * 供给
     */
    SUPPLY,
    /**
     * 消耗
     */
    CONSUMPTION

}
