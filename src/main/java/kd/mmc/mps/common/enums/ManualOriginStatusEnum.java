/*
 * Marks where a manually adjusted detail came from, fetched by the system, added manually or
 * changed outside its source, as the codes A to C returned by getValue.
 */
package kd.mmc.mps.common.enums;

/**
 * @Description 手动调整明细来源类型
 */
public enum ManualOriginStatusEnum {

    /**
     * 系统获取：A
     */
    SYSGET("A"),
    /**
     * 手动新增：B
     */
    MANUALADD("B"),
    /**
     * 非来源修改：C
     */
    NONSOURCE("C");

    private final String value;
    ManualOriginStatusEnum(String value){
        this.value = value;
    }

    public String getValue(){
        return this.value;
    }
}
