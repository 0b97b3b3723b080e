/* Stand-in for the host platform: variables bound by name for formula checking; the callers bind none. */
package kd.bos.formula.excel;

public class MapExecuteContext {
}
