/*
 * Lists the kinds of conversion rule for computed fields, each tied to a one-character code string
 * from "0" to "5" that getValue returns.
 */
package kd.mmc.mps.common.enums;

/**
 * @Description 运算型转换规则类型
 */
public enum ConvertTypeEnum {

    /**
     * 按来源参数
     */
    BY_SOURCEFIELD("0"),

    /**
     * 按计算
     */
    BY_CAL("1"),

    /**
     * 按条件
     */
    BY_CONDITION("2"),

    /**
     * 按编号
     */
    BY_NUMBER("3"),

    /**
     * 按其他
     */
    BY_OTHER("4"),

    BY_FLEXMETRIC("5");




    private final String value;

    ConvertTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
