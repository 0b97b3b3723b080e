/* Stand-in for the host platform: variables bound by name for formula checking and evaluation. */
package kd.bos.formula.excel;

import java.util.HashMap;
import java.util.Map;

public class MapExecuteContext {

    private final Map<String, Object> variables = new HashMap<>();

    public void setVariableValue(String name, Object value) {
        variables.put(name, value);
    }

    public Object getVariableValue(String name) {
        return variables.get(name);
    }

    public boolean containsVariable(String name) {
        return variables.containsKey(name);
    }
}
