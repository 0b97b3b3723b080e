/*
 * Stand-in for the host platform: a parsed formula node. Nodes are visited parents first and can be
 * evaluated against a lookup of symbol values (SQL-like: a comparison with null is false, arithmetic
 * with null is null). Values convert through ObjectConverter and compare through the loose
 * comparison of PathValues, as filters do.
 */
package kd.bos.formula.excel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.orm.impl.PathValues;

public abstract class Expr {

    // Cast target types: the data set type names (Timestamp, Date, String, Long, ...).
    private static final Map<String, Class<?>> CAST_TYPES = new HashMap<>();

    static {
        for (Class<?> type : Arrays.asList(Boolean.class, String.class, Integer.class, Long.class, BigDecimal.class,
                Date.class, Timestamp.class)) {
            CAST_TYPES.put(type.getSimpleName().toUpperCase(Locale.ENGLISH), type);
        }
    }

    final List<Expr> children;

    Expr(List<Expr> children) {
        this.children = children;
    }

    Expr(Expr... children) {
        this(Arrays.asList(children));
    }

    public void accept(VerifyVisitor visitor) {
        visitor.visit(this);
        for (Expr child : children) {
            child.accept(visitor);
        }
    }

    // Evaluates the node; symbols gives the value of a field or variable by its name.
    public abstract Object eval(Function<String, Object> symbols);

    Object child(int index, Function<String, Object> symbols) {
        return children.get(index).eval(symbols);
    }

    @SuppressWarnings("unchecked")
    static <T> T as(Object value, Class<T> type) {
        return (T) ObjectConverter.convert(value, type, true);
    }

    static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(as(value, Boolean.class));
    }

    // A field or variable name, possibly dotted (material.number).
    public static final class Symbol extends Expr {

        private final String name;

        Symbol(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            return symbols.apply(name);
        }
    }

    static final class Literal extends Expr {

        private final Object value;

        Literal(Object value) {
            this.value = value;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            return value;
        }
    }

    static final class Call extends Expr {

        private final String name;

        Call(String name, List<Expr> args) {
            super(args);
            this.name = name;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                values.add(child(i, symbols));
            }
            switch (name.toUpperCase(Locale.ENGLISH)) {
                case "NOW":
                    return new Date();
                case "DATE":
                case "TO_DATE":
                    if (values.size() == 3) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(as(values.get(0), Integer.class), as(values.get(1), Integer.class) - 1,
                                as(values.get(2), Integer.class));
                        return calendar.getTime();
                    }
                    if (values.size() == 2 && values.get(0) != null) {
                        // DATE(text, pattern); null when the text does not fit
                        SimpleDateFormat format = new SimpleDateFormat(as(values.get(1), String.class));
                        format.setLenient(false);
                        return format.parse(as(values.get(0), String.class), new ParsePosition(0));
                    }
                    return as(values.get(0), Date.class);
                case "DATEADD":
                    // DATEADD(date, days)
                    Date date = as(values.get(0), Date.class);
                    Integer days = as(values.get(1), Integer.class);
                    if (date == null || days == null) {
                        return null;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, days);
                    return calendar.getTime();
                case "TRIM":
                    String text = as(values.get(0), String.class);
                    return text == null ? null : text.trim();
                case "EMPTY_TO_TEXT":
                    // EMPTY_TO_TEXT(value, text): text when the value is null or empty
                    String s = as(values.get(0), String.class);
                    return s == null || s.isEmpty() ? as(values.get(1), String.class) : s;
                default:
                    throw new IllegalArgumentException("Unsupported function " + name);
            }
        }
    }

    static final class Unary extends Expr {

        private final String op;

        Unary(String op, Expr operand) {
            super(operand);
            this.op = op;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = child(0, symbols);
            if ("NOT".equals(op)) {
                return !isTrue(value);
            }
            if (value == null) {
                return null;
            }
            if (value instanceof Integer) {
                return -(Integer) value;
            }
            if (value instanceof Long) {
                return -(Long) value;
            }
            return as(value, BigDecimal.class).negate();
        }
    }

    static final class Binary extends Expr {

        private final String op;

        Binary(String op, Expr left, Expr right) {
            super(left, right);
            this.op = op;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            if ("AND".equals(op)) {
                return isTrue(child(0, symbols)) && isTrue(child(1, symbols));
            }
            if ("OR".equals(op)) {
                return isTrue(child(0, symbols)) || isTrue(child(1, symbols));
            }
            Object l = child(0, symbols);
            Object r = child(1, symbols);
            switch (op) {
                case "=":
                case "!=":
                case ">":
                case ">=":
                case "<":
                case "<=":
                    return PathValues.compare(l, op, r);
                case "LIKE":
                    return PathValues.like(l, r);
                default:
                    return arithmetic(l, r);
            }
        }

        private Object arithmetic(Object l, Object r) {
            if (l == null || r == null) {
                return null;
            }
            if ("+".equals(op) && (l instanceof String || r instanceof String)) {
                return as(l, String.class) + as(r, String.class);
            }
            if (isIntegral(l) && isIntegral(r) && !"/".equals(op)) {
                long a = ((Number) l).longValue();
                long b = ((Number) r).longValue();
                long result;
                if ("+".equals(op)) {
                    result = Math.addExact(a, b);
                } else if ("-".equals(op)) {
                    result = Math.subtractExact(a, b);
                } else if ("*".equals(op)) {
                    result = Math.multiplyExact(a, b);
                } else {
                    result = a % b;
                }
                boolean ints = l instanceof Integer && r instanceof Integer;
                return ints && result == (int) result ? Integer.valueOf((int) result) : Long.valueOf(result);
            }
            BigDecimal a = as(l, BigDecimal.class);
            BigDecimal b = as(r, BigDecimal.class);
            switch (op) {
                case "+":
                    return a.add(b);
                case "-":
                    return a.subtract(b);
                case "*":
                    return a.multiply(b);
                case "/":
                    BigDecimal quotient = a.divide(b, Math.max(10, a.scale()), RoundingMode.HALF_UP).stripTrailingZeros();
                    return quotient.scale() < 0 ? quotient.setScale(0) : quotient;
                default:
                    return a.remainder(b);
            }
        }

        private static boolean isIntegral(Object value) {
            return value instanceof Integer || value instanceof Long;
        }
    }

    static final class IsNull extends Expr {

        private final boolean negated;

        IsNull(Expr operand, boolean negated) {
            super(operand);
            this.negated = negated;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            return PathValues.isEmpty(child(0, symbols)) != negated;
        }
    }

    // The first child is the operand, the others the list.
    static final class In extends Expr {

        private final boolean negated;

        In(List<Expr> operandAndList, boolean negated) {
            super(operandAndList);
            this.negated = negated;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = child(0, symbols);
            if (value == null) {
                return false;
            }
            for (int i = 1; i < children.size(); i++) {
                if (PathValues.compare(value, "=", child(i, symbols))) {
                    return !negated;
                }
            }
            return negated;
        }
    }

    // Children: [operand], when, then, when, then, ..., [else].
    static final class Case extends Expr {

        private final boolean hasOperand;

        private final boolean hasElse;

        Case(List<Expr> children, boolean hasOperand, boolean hasElse) {
            super(children);
            this.hasOperand = hasOperand;
            this.hasElse = hasElse;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            int size = children.size();
            Object value = hasOperand ? child(0, symbols) : null;
            int end = hasElse ? size - 1 : size;
            for (int i = hasOperand ? 1 : 0; i < end; i += 2) {
                Object when = child(i, symbols);
                if (hasOperand ? PathValues.compare(value, "=", when) : isTrue(when)) {
                    return child(i + 1, symbols);
                }
            }
            return hasElse ? child(size - 1, symbols) : null;
        }
    }

    static final class Cast extends Expr {

        private final Class<?> type;

        Cast(Expr operand, String type) {
            super(operand);
            this.type = CAST_TYPES.get(type.toUpperCase(Locale.ENGLISH));
            if (this.type == null) {
                throw new IllegalArgumentException("Unsupported cast type " + type);
            }
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            return as(child(0, symbols), type);
        }
    }
}
