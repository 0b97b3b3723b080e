/*
 * Defines the two co-product kinds, each pairing a multilingual display name with a fixed code
 * string, and lets fromValue map a code back to its constant.
 */
package kd.mmc.mps.common.enums;

import kd.bos.dataentity.utils.StringUtils;

/**
 * @Description 联副产品类型
 */
public enum CopTypeEnum {
    /*
     * 联产品：值（10720）
     */
    LINE_PRODUCT(new MultiLangEnumBridge("联产品", "CopTypeEnum_0", "mmc-mps-common"), "10720"),

    /*
     * 副产品：副产品类型值（10730）
     */
    BY_PRODUCT(new MultiLangEnumBridge("副产品", "CopTypeEnum_1", "mmc-mps-common"), "10730"),
    ;

    private final MultiLangEnumBridge name;
    private final String value;

    CopTypeEnum(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name.loadString();
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, e.g.
     * "10730" yields BY_PRODUCT; any code that matches nothing yields null, so callers must check
     * before use.
     */
    public static CopTypeEnum fromValue(String value) {
        for (CopTypeEnum copTypeEnum : CopTypeEnum.values()) {
            if (StringUtils.equals(value, copTypeEnum.getValue())) {
                return copTypeEnum;
            }
        }

        return null;
    }
}
