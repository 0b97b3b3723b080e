/* Stand-in for the host platform: receives every node of a parsed formula, parents before children. */
package kd.bos.formula.excel;

public interface ExprVisitor {

    void visit(Expr expr);
}
