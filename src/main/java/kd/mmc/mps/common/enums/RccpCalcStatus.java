/*
 * Names the run states of an RCCP calculation, each pairing a stored single-letter code with a
 * multilingual display name. fromValue maps a stored code back to its constant, and
 * getAliasByValue turns a stored code into display text.
 */
package kd.mmc.mps.common.enums;

/**
 * RCCP计算状态枚举
 * 用于标识RCCP计算的执行状态
 */
public enum RccpCalcStatus {
    
    /**
     * Every status resolves its display name from the same system type, with resource IDs numbered
     * in declaration order, while the stored codes run from "A" to "E".
     */
    NOT_STARTED(new MultiLangEnumBridge("未开始", "RccpCalcStatus_0", "mmc-mps-common"), "A"),
    IN_PROGRESS(new MultiLangEnumBridge("进行中", "RccpCalcStatus_1", "mmc-mps-common"), "B"),
    COMPLETED(new MultiLangEnumBridge("已完成", "RccpCalcStatus_2", "mmc-mps-common"), "C"),
    ABORTED(new MultiLangEnumBridge("异常终止", "RccpCalcStatus_3", "mmc-mps-common"), "D"),
    MANUALLY_STOPPED(new MultiLangEnumBridge("手工终止", "RccpCalcStatus_4", "mmc-mps-common"), "E")
   ;

    private final MultiLangEnumBridge name; // 国际化
    private final String value;

    RccpCalcStatus(MultiLangEnumBridge name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    // 获取显示名
    public String getAlias() {
        // The name is loaded again on every call, so it follows the current language.
        return name.loadString();
    }

    // 根据value获取enum
    public static RccpCalcStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        // The match is exact and case-sensitive, so "a" does not find NOT_STARTED; null and
        // unknown codes both return null.
        for (RccpCalcStatus status : RccpCalcStatus.values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    // 通过value获取对应的显示名，未匹配时返回value本身
    public static String getAliasByValue(String value) {
        RccpCalcStatus status = fromValue(value);
        // An unknown code such as "Z" comes back unchanged as "Z" rather than as null.
        return status != null ? status.getAlias() : value;
    }
    
}
