/* Stand-in for the host platform: a stored formula, its expression text (fastjson bean, JSON key expression). */
package kd.bos.entity.botp;

public class CRFormula {

    private String expression;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
