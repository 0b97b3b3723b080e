/*
 * Lists material attributes (phantom, fabricated, purchased, outsourced and collaborative parts),
 * each pairing a multilingual name with a code string, and maps a code back to its name.
 */
package kd.mmc.mps.common.enums;

/**
 * @Description 物料属性枚举类
 */
public enum MaterialAttrEnum {

    PHANTOMPART(new MultiLangEnumBridge("虚拟件","MaterialAttrEnum_0","mmc-mps-common"),"10020"),
    FABRICATEDPART(new MultiLangEnumBridge("自制件","MaterialAttrEnum_1","mmc-mps-common"),"10030"),
    PURCHASEDPART(new MultiLangEnumBridge("外购件","MaterialAttrEnum_2","mmc-mps-common"),"10040"),
    EXTERNALPROCESSINPART(new MultiLangEnumBridge("委外件","MaterialAttrEnum_3","mmc-mps-common"),"10050"),
    COLLABORATIVEPART(new MultiLangEnumBridge("内协件","MaterialAttrEnum_4","mmc-mps-common"),"10060");

    private MultiLangEnumBridge name;
    private String value;

    MaterialAttrEnum(MultiLangEnumBridge name, String value){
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
     * Returns the name of the first constant whose code equals the argument, e.g. "10040" gives
     * the purchased-part name. An unknown code or null gives null, because the constant's code is
     * the receiver of equals.
     */
    public static String getName(String value){
        String name = null;
        for (MaterialAttrEnum attr:MaterialAttrEnum.values()) {
            if (attr.getValue().equals(value)){
                name = attr.getName();
                break;
            }
        }
        return name;
    }
}
