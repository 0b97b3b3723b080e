/* Stand-in for the host platform: one "when condition then formula" item of a conditional value (fastjson bean, keys condition and formula). */
package kd.bos.entity.botp;

public class CRValByCondition {

    private CRCondition condition = new CRCondition();

    private CRFormula formula = new CRFormula();

    public CRCondition getCondition() {
        return condition;
    }

    public void setCondition(CRCondition condition) {
        this.condition = condition;
    }

    public CRFormula getFormula() {
        return formula;
    }

    public void setFormula(CRFormula formula) {
        this.formula = formula;
    }
}
