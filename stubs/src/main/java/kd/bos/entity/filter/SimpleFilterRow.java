/*
 * Stand-in for the host platform: one row of a filter condition, a bean read and written by fastjson.
 * JSON keys: fieldName, compareType (a code of the table in FilterBuilder), value (list of
 * {"value": ...}), logic ("1" or, anything else and; it joins this row to the following row),
 * leftBracket and rightBracket (strings of "(" / ")", may be empty).
 */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

public class SimpleFilterRow {

    private String fieldName;

    private String compareType;

    private List<FilterValue> value = new ArrayList<>();

    private String logic = "0";

    private String leftBracket = "";

    private String rightBracket = "";

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

    public List<FilterValue> getValue() {
        return value;
    }

    public void setValue(List<FilterValue> value) {
        this.value = value;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public String getLeftBracket() {
        return leftBracket;
    }

    public void setLeftBracket(String leftBracket) {
        this.leftBracket = leftBracket;
    }

    public String getRightBracket() {
        return rightBracket;
    }

    public void setRightBracket(String rightBracket) {
        this.rightBracket = rightBracket;
    }
}
