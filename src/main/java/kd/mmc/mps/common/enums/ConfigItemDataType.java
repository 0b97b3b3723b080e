package kd.mmc.mps.common.enums;

/**
 * @Description 配置项取值类型
 */
public enum ConfigItemDataType {

    /** 字符串类型 */
    VT_STRING,

    /** 整型 */
    VT_INT,

    /** 长整型 */
    VT_LONG,

    /** 浮点数 */
    VT_DECIMAL,

    /** 布尔型 */
    VT_BOOLEAN;
}
