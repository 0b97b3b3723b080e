/*
 * Maps calendar day types to the integer codes 1 to 4. getValue returns the code, and valueOf(int)
 * turns a code back into the constant.
 */
package kd.mmc.mps.common.consts;

import kd.bos.exception.KDBizException;

/**
 * 日期类型
 */
public enum MpsPlanWorkCalendarDayType {

    // 工作日
    WORKDAY(1),
    // 半工作日
    HALFWORKDAY(2),
    // 节假日
    HOLIDAY(3),
    // 休息日
    RESTDAY(4);

    private int value;

    private MpsPlanWorkCalendarDayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * This int overload sits alongside the generated valueOf(String). Any code outside 1 to 4,
     * such as 0, throws a KDBizException that names the class and the value.
     */
    public static MpsPlanWorkCalendarDayType valueOf(int dt) {
        switch (dt) {
            case 1:
                return WORKDAY;
            case 2:
                return HALFWORKDAY;
            case 3:
                return HOLIDAY;
            case 4:
                return RESTDAY;
            default:
                throw new KDBizException(String.format("unknown enum[%s] value: %d",
                        MpsPlanWorkCalendarDayType.class.getName(), dt));
        }
    }

}
