/* Stand-in for the host platform: a drop-down field holding the chosen item's value as text (unset: empty text). */
package kd.bos.entity.property;

public class ComboProp extends TextProp {
}
