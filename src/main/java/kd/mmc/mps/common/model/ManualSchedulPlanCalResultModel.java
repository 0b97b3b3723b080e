/*
 * Carries two calculated figures for a manual schedule plan, a load rate and a remaining capacity,
 * both held as BigDecimal.
 */
package kd.mmc.mps.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * There is no constructor or default value, so both figures read null until their setters run.
 */
public class ManualSchedulPlanCalResultModel implements Serializable {

    /**
     * 装载率
     */
    BigDecimal loadRate;
    /**
     * 剩余产能
     */
    BigDecimal remainCapacity;

    public BigDecimal getLoadRate() {
        return loadRate;
    }

    public void setLoadRate(BigDecimal loadRate) {
        this.loadRate = loadRate;
    }

    public BigDecimal getRemainCapacity() {
        return remainCapacity;
    }

    public void setRemainCapacity(BigDecimal remainCapacity) {
        this.remainCapacity = remainCapacity;
    }
}
