/*
 * Marks the kind of manual change made to a detail row, insert, update or delete, each as a
 * one-letter code from getValue.
 */
package kd.mmc.mps.common.enums;

/**
 * @Description 手动调整明细状态
 */
public enum ManualDetailStatusEnum {

    INSERT("I"),
    UPDATE("U"),
    DELETE("D");


    private final String value;

    ManualDetailStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
