/*
 * Names where a schedule plan row comes from, each source stored as a single-letter code from "A"
 * to "D".
 */
package kd.mmc.mps.common.enums;

public enum SchedulePlanDataSourceEnum {
   
	CAL("A"),
	
	INSERT("B"),
    
    ADJUST_HAVE_ORDER("C"),
    
    ADJUST_NO_ORDER("D")
    ;

    private final String value;


    SchedulePlanDataSourceEnum(String value) {

        this.value = value;

    }

    

    public String getValue() {

        return value;

    }

}
