/*
 * Lists quick date-range choices, each mapped to a string code from "1" to "10", with CUSTOM last;
 * getValue returns the code.
 */
package kd.mmc.mps.common.enums;

public enum QuickDateEnum {
   
	TODAY("1"),
	
	THIS_WEEK("2"),
    
    THIS_MONTH("3"),
    
    THIS_YEAR("4"),
    
    LAST_MONTH("5"),
    
    LAST_YEAR("6"),
    
    NEARLY_3_MONTH("7"),
    
    NEARLY_6_MONTH("8"),
    
    NEARLY_1_YEAR("9"),
    
    CUSTOM("10"),
    ;

    private final String value;


    QuickDateEnum(String value) {

        this.value = value;

    }

    

    public String getValue() {

        return value;

    }

}
