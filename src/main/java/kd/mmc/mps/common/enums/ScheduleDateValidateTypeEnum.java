/*
 * Names how a schedule date is checked, each option stored as a single-letter code from "A" to
 * "C".
 */
package kd.mmc.mps.common.enums;

public enum ScheduleDateValidateTypeEnum {
   
	CANBEFORE("A"),
	
	FORCE("B"),
    
    TIP("C")

    ;

    private final String value;


    ScheduleDateValidateTypeEnum(String value) {

        this.value = value;

    }

    

    public String getValue() {

        return value;

    }

}
