/* Stand-in for the host platform: collects the symbols of a formula that the context does not bind. */
package kd.bos.formula.excel;

import java.util.ArrayList;
import java.util.List;

public class VerifyVisitor implements ExprVisitor {

    private final MapExecuteContext context;

    private final List<String> invalidSymbols = new ArrayList<>();

    public VerifyVisitor(MapExecuteContext context) {
        this.context = context;
    }

    @Override
    public void visit(Expr expr) {
        // function names are Call nodes, so only field-like symbols are reported
        if (expr instanceof Expr.Symbol) {
            String name = ((Expr.Symbol) expr).getName();
            if (!context.containsVariable(name) && !invalidSymbols.contains(name)) {
                invalidSymbols.add(name);
            }
        }
    }

    /** Unbound symbols in order of first appearance. */
    public List<String> getInvalidSymboList() {
        return invalidSymbols;
    }
}
