/*
 * Stand-in for the host platform: collects the symbols of a formula that the context does not
 * bind; the callers' contexts bind none, so every field-like symbol is reported.
 */
package kd.bos.formula.excel;

import java.util.ArrayList;
import java.util.List;

public class VerifyVisitor {

    private final List<String> invalidSymbols = new ArrayList<>();

    public VerifyVisitor(MapExecuteContext context) {
    }

    public void visit(Expr expr) {
        // function names are Call nodes, so only field-like symbols are reported
        if (expr instanceof Expr.Symbol && !invalidSymbols.contains(((Expr.Symbol) expr).getName())) {
            invalidSymbols.add(((Expr.Symbol) expr).getName());
        }
    }

    // Unbound symbols in order of first appearance.
    public List<String> getInvalidSymboList() {
        return invalidSymbols;
    }
}
