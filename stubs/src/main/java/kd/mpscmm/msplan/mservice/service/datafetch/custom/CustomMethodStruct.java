/*
 * Stand-in for the sibling planning module: a recognised custom-method formula, i.e. the class and
 * static method it names and the source fields whose row values are its arguments (see
 * CustomMethodUtils for the syntax).
 */
package kd.mpscmm.msplan.mservice.service.datafetch.custom;

import java.util.List;

public class CustomMethodStruct {

    private final String className;

    private final String methodName;

    private final List<String> argFields;

    public CustomMethodStruct(String className, String methodName, List<String> argFields) {
        this.className = className;
        this.methodName = methodName;
        this.argFields = argFields;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public List<String> getArgFields() {
        return argFields;
    }
}
