/*
 * Defines the two data card kinds, filter and metric, each pairing a multilingual label with a
 * code string, and lets callers turn a code into its label.
 */
package kd.mmc.mps.common.enums;

public enum DataCardTypeEnum {
    /**
     * 过滤卡片
     */
    FILTER(new MultiLangEnumBridge("过滤卡片","DataCardTypeEnum_0","mmc-mps-common"),"1"),

    /**
     * 指标卡片
     */
    METRIC(new MultiLangEnumBridge("指标卡片","DataCardTypeEnum_1","mmc-mps-common"),"2");

    private final MultiLangEnumBridge bridge;
    private final String value;

    DataCardTypeEnum(MultiLangEnumBridge bridge, String value){
        this.bridge = bridge;
        this.value = value;
    }

    public String getName() {
        return bridge.loadKDString().toString();
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the label of the first constant whose code equals the argument, e.g. "2" gives
     * METRIC's label; an unknown code or null gives null, because the constant's code is the
     * receiver of equals.
     */
    public static String getName(String value){
        String name = null;
        for (DataCardTypeEnum item:DataCardTypeEnum.values()) {
            if (item.getValue().equals(value)){
                name = item.getName();
                break;
            }
        }
        return name;
    }
}
