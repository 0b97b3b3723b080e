/*
 * Stand-in for the host platform: a parsed formula node. Nodes are visited parents first and can be
 * evaluated against a lookup of symbol values (SQL-like: a comparison with null is false, arithmetic
 * with null is null).
 */
package kd.bos.formula.excel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Pattern;

public abstract class Expr {

    public void accept(ExprVisitor visitor) {
        visitor.visit(this);
        for (Expr child : children()) {
            child.accept(visitor);
        }
    }

    List<Expr> children() {
        return Collections.emptyList();
    }

    /** Evaluates the node; symbols gives the value of a field or variable by its name. */
    public abstract Object eval(Function<String, Object> symbols);

    /** A field or variable name, possibly dotted (material.number). */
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
        private final List<Expr> args;

        Call(String name, List<Expr> args) {
            this.name = name;
            this.args = args;
        }

        @Override
        List<Expr> children() {
            return args;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            List<Object> values = new ArrayList<>(args.size());
            for (Expr arg : args) {
                values.add(arg.eval(symbols));
            }
            String fn = name.toUpperCase(Locale.ENGLISH);
            switch (fn) {
                case "NOW":
                    return new Date();
                case "DATE":
                case "TO_DATE":
                    if (values.size() == 3) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(Values.toInteger(values.get(0)), Values.toInteger(values.get(1)) - 1,
                                Values.toInteger(values.get(2)));
                        return calendar.getTime();
                    }
                    if (values.size() == 2 && values.get(0) != null) {
                        return Values.parseDate(Values.toStringValue(values.get(0)), Values.toStringValue(values.get(1)));
                    }
                    return Values.toDate(values.get(0));
                case "DATEADD":
                    // DATEADD(date, days)
                    Date date = Values.toDate(values.get(0));
                    Integer days = Values.toInteger(values.get(1));
                    if (date == null || days == null) {
                        return null;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, days);
                    return calendar.getTime();
                case "TRIM":
                    String text = Values.toStringValue(values.get(0));
                    return text == null ? null : text.trim();
                case "EMPTY_TO_TEXT":
                    // EMPTY_TO_TEXT(value, text): text when the value is null or empty
                    String s = Values.toStringValue(values.get(0));
                    return s == null || s.isEmpty() ? Values.toStringValue(values.get(1)) : s;
                default:
                    throw new IllegalArgumentException("Unsupported function " + name);
            }
        }
    }

    static final class Unary extends Expr {

        private final String op;
        private final Expr operand;

        Unary(String op, Expr operand) {
            this.op = op;
            this.operand = operand;
        }

        @Override
        List<Expr> children() {
            return Collections.singletonList(operand);
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = operand.eval(symbols);
            if ("NOT".equals(op)) {
                return !Values.isTrue(value);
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
            return Values.toBigDecimal(value).negate();
        }
    }

    static final class Binary extends Expr {

        private final String op;
        private final Expr left;
        private final Expr right;

        Binary(String op, Expr left, Expr right) {
            this.op = op;
            this.left = left;
            this.right = right;
        }

        @Override
        List<Expr> children() {
            return Arrays.asList(left, right);
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            if ("AND".equals(op)) {
                return Values.isTrue(left.eval(symbols)) && Values.isTrue(right.eval(symbols));
            }
            if ("OR".equals(op)) {
                return Values.isTrue(left.eval(symbols)) || Values.isTrue(right.eval(symbols));
            }
            Object l = left.eval(symbols);
            Object r = right.eval(symbols);
            switch (op) {
                case "=":
                    return l != null && r != null && Values.compare(l, r) == 0;
                case "!=":
                    return l != null && r != null && Values.compare(l, r) != 0;
                case ">":
                    return l != null && r != null && Values.compare(l, r) > 0;
                case ">=":
                    return l != null && r != null && Values.compare(l, r) >= 0;
                case "<":
                    return l != null && r != null && Values.compare(l, r) < 0;
                case "<=":
                    return l != null && r != null && Values.compare(l, r) <= 0;
                case "LIKE":
                    return l != null && r != null && likePattern(Values.toStringValue(r))
                            .matcher(Values.toStringValue(l)).matches();
                default:
                    return arithmetic(l, r);
            }
        }

        private Object arithmetic(Object l, Object r) {
            if (l == null || r == null) {
                return null;
            }
            if ("+".equals(op) && (l instanceof String || r instanceof String)) {
                return Values.toStringValue(l) + Values.toStringValue(r);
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
            BigDecimal a = Values.toBigDecimal(l);
            BigDecimal b = Values.toBigDecimal(r);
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
            return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
        }

        private static Pattern likePattern(String pattern) {
            StringBuilder regex = new StringBuilder();
            for (char c : pattern.toCharArray()) {
                if (c == '%') {
                    regex.append(".*");
                } else if (c == '_') {
                    regex.append('.');
                } else {
                    regex.append(Pattern.quote(String.valueOf(c)));
                }
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL);
        }
    }

    static final class IsNull extends Expr {

        private final Expr operand;
        private final boolean negated;

        IsNull(Expr operand, boolean negated) {
            this.operand = operand;
            this.negated = negated;
        }

        @Override
        List<Expr> children() {
            return Collections.singletonList(operand);
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            return (operand.eval(symbols) == null) != negated;
        }
    }

    static final class In extends Expr {

        private final Expr operand;
        private final List<Expr> list;
        private final boolean negated;

        In(Expr operand, List<Expr> list, boolean negated) {
            this.operand = operand;
            this.list = list;
            this.negated = negated;
        }

        @Override
        List<Expr> children() {
            List<Expr> all = new ArrayList<>(list.size() + 1);
            all.add(operand);
            all.addAll(list);
            return all;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = operand.eval(symbols);
            if (value == null) {
                return false;
            }
            for (Expr item : list) {
                Object v = item.eval(symbols);
                if (v != null && Values.compare(value, v) == 0) {
                    return !negated;
                }
            }
            return negated;
        }
    }

    static final class Case extends Expr {

        private final Expr operand;
        private final List<Expr> whens;
        private final List<Expr> thens;
        private final Expr otherwise;

        Case(Expr operand, List<Expr> whens, List<Expr> thens, Expr otherwise) {
            this.operand = operand;
            this.whens = whens;
            this.thens = thens;
            this.otherwise = otherwise;
        }

        @Override
        List<Expr> children() {
            List<Expr> all = new ArrayList<>();
            if (operand != null) {
                all.add(operand);
            }
            for (int i = 0; i < whens.size(); i++) {
                all.add(whens.get(i));
                all.add(thens.get(i));
            }
            if (otherwise != null) {
                all.add(otherwise);
            }
            return all;
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = operand == null ? null : operand.eval(symbols);
            for (int i = 0; i < whens.size(); i++) {
                Object when = whens.get(i).eval(symbols);
                boolean hit = operand == null ? Values.isTrue(when)
                        : value != null && when != null && Values.compare(value, when) == 0;
                if (hit) {
                    return thens.get(i).eval(symbols);
                }
            }
            return otherwise == null ? null : otherwise.eval(symbols);
        }
    }

    static final class Cast extends Expr {

        private final Expr operand;
        private final String type;

        Cast(Expr operand, String type) {
            this.operand = operand;
            this.type = type.toUpperCase(Locale.ENGLISH);
            if (!Arrays.asList("TIMESTAMP", "DATE", "DATETIME", "STRING", "VARCHAR", "TEXT", "LONG", "BIGINT", "INT",
                    "INTEGER", "BIGDECIMAL", "DECIMAL", "NUMERIC", "DOUBLE", "FLOAT", "BOOLEAN", "BOOL").contains(this.type)) {
                throw new IllegalArgumentException("Unsupported cast type " + type);
            }
        }

        @Override
        List<Expr> children() {
            return Collections.singletonList(operand);
        }

        @Override
        public Object eval(Function<String, Object> symbols) {
            Object value = operand.eval(symbols);
            switch (type) {
                case "TIMESTAMP":
                    return Values.toTimestamp(value);
                case "DATE":
                case "DATETIME":
                    return Values.toDate(value);
                case "STRING":
                case "VARCHAR":
                case "TEXT":
                    return Values.toStringValue(value);
                case "LONG":
                case "BIGINT":
                    return Values.toLong(value);
                case "INT":
                case "INTEGER":
                    return Values.toInteger(value);
                case "DOUBLE":
                case "FLOAT":
                    return Values.toDouble(value);
                case "BOOLEAN":
                case "BOOL":
                    return Values.toBoolean(value);
                default:
                    return Values.toBigDecimal(value);
            }
        }
    }
}
