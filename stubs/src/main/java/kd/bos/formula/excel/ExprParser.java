/*
 * Stand-in for the host platform: one small recursive-descent parser for formulas and data set
 * select items. Precedence, lowest first: OR, AND, NOT, comparison
 * (= == != <> > >= < <=, IS [NOT] NULL, [NOT] IN (...), [NOT] LIKE), + -, * / %, unary minus.
 * Primaries: numbers (1, 0L, 0.5), 'text' ('' escapes a quote), NULL, TRUE, FALSE, (expr),
 * CASE [x] WHEN .. THEN .. [ELSE ..] END, CAST(x AS type), name(args) and dotted names.
 * Keywords ignore case.
 */
package kd.bos.formula.excel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ExprParser {

    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("AND", "OR", "NOT", "IS", "NULL", "IN",
            "LIKE", "CASE", "WHEN", "THEN", "ELSE", "END", "CAST", "AS", "TRUE", "FALSE"));

    private static final Set<String> COMPARISONS = new HashSet<>(Arrays.asList("=", "==", "!=", "<>", ">", ">=", "<", "<="));

    private static final int IDENT = 0;
    private static final int NUMBER = 1;
    private static final int STRING = 2;
    private static final int OP = 3;
    private static final int EOF = 4;

    private final String source;

    private final List<Token> tokens;

    private int pos;

    private ExprParser(String source) {
        this.source = source;
        this.tokens = tokenize(source);
    }

    public static Expr parse(String formula) {
        ExprParser parser = new ExprParser(formula);
        Expr expr = parser.parseOr();
        parser.expectEnd();
        return expr;
    }

    // Parses `item, item, ...` where an item is `expr`, `expr alias` or `expr AS alias`.
    public static List<SelectItem> parseSelectList(String text) {
        ExprParser parser = new ExprParser(text);
        List<SelectItem> items = new ArrayList<>();
        while (true) {
            int start = parser.peek().start;
            Expr expr = parser.parseOr();
            int end = parser.tokens.get(parser.pos - 1).end;
            String alias = null;
            Token t = parser.peek();
            if (t.kind == IDENT && parser.isKeyword(t, "AS")) {
                parser.pos++;
                alias = parser.expectName().text;
            } else if (t.kind == IDENT && !KEYWORDS.contains(upper(t.text))) {
                parser.pos++;
                alias = t.text;
            }
            items.add(new SelectItem(expr, alias, text.substring(start, end).trim()));
            if (parser.isOp(parser.peek(), ",")) {
                parser.pos++;
                continue;
            }
            parser.expectEnd();
            return items;
        }
    }

    // One parsed select item: its expression, its alias (null when none) and its source text.
    public static final class SelectItem {

        private final Expr expr;
        private final String alias;
        private final String text;

        SelectItem(Expr expr, String alias, String text) {
            this.expr = expr;
            this.alias = alias;
            this.text = text;
        }

        public Expr getExpr() {
            return expr;
        }

        public String getAlias() {
            return alias;
        }

        public String getText() {
            return text;
        }
    }

    private Expr parseOr() {
        Expr left = parseAnd();
        while (isKeyword(peek(), "OR")) {
            pos++;
            left = new Expr.Binary("OR", left, parseAnd());
        }
        return left;
    }

    private Expr parseAnd() {
        Expr left = parseNot();
        while (isKeyword(peek(), "AND")) {
            pos++;
            left = new Expr.Binary("AND", left, parseNot());
        }
        return left;
    }

    private Expr parseNot() {
        if (isKeyword(peek(), "NOT")) {
            pos++;
            return new Expr.Unary("NOT", parseNot());
        }
        return parseComparison();
    }

    private Expr parseComparison() {
        Expr left = parseAdditive();
        Token t = peek();
        if (t.kind == OP && COMPARISONS.contains(t.text)) {
            pos++;
            String op = "==".equals(t.text) ? "=" : "<>".equals(t.text) ? "!=" : t.text;
            return new Expr.Binary(op, left, parseAdditive());
        }
        if (isKeyword(t, "IS")) {
            pos++;
            boolean negated = false;
            if (isKeyword(peek(), "NOT")) {
                pos++;
                negated = true;
            }
            expectKeyword("NULL");
            return new Expr.IsNull(left, negated);
        }
        boolean negated = false;
        if (isKeyword(t, "NOT") && (isKeyword(peekAt(1), "IN") || isKeyword(peekAt(1), "LIKE"))) {
            pos++;
            negated = true;
            t = peek();
        }
        if (isKeyword(t, "IN")) {
            pos++;
            expectOp("(");
            List<Expr> list = new ArrayList<>();
            list.add(left);
            if (!isOp(peek(), ")")) {
                list.add(parseOr());
                while (isOp(peek(), ",")) {
                    pos++;
                    list.add(parseOr());
                }
            }
            expectOp(")");
            return new Expr.In(list, negated);
        }
        if (isKeyword(t, "LIKE")) {
            pos++;
            Expr like = new Expr.Binary("LIKE", left, parseAdditive());
            return negated ? new Expr.Unary("NOT", like) : like;
        }
        return left;
    }

    private Expr parseAdditive() {
        Expr left = parseMultiplicative();
        while (isOp(peek(), "+") || isOp(peek(), "-")) {
            String op = tokens.get(pos++).text;
            left = new Expr.Binary(op, left, parseMultiplicative());
        }
        return left;
    }

    private Expr parseMultiplicative() {
        Expr left = parseUnary();
        while (isOp(peek(), "*") || isOp(peek(), "/") || isOp(peek(), "%")) {
            String op = tokens.get(pos++).text;
            left = new Expr.Binary(op, left, parseUnary());
        }
        return left;
    }

    private Expr parseUnary() {
        if (isOp(peek(), "-")) {
            pos++;
            return new Expr.Unary("-", parseUnary());
        }
        if (isOp(peek(), "+")) {
            pos++;
            return parseUnary();
        }
        return parsePrimary();
    }

    private Expr parsePrimary() {
        Token t = tokens.get(pos++);
        switch (t.kind) {
            case NUMBER:
                return new Expr.Literal(number(t.text));
            case STRING:
                return new Expr.Literal(t.text);
            case OP:
                if ("(".equals(t.text)) {
                    Expr inner = parseOr();
                    expectOp(")");
                    return inner;
                }
                throw error(t);
            case IDENT:
                String word = upper(t.text);
                if ("NULL".equals(word)) {
                    return new Expr.Literal(null);
                } else if ("TRUE".equals(word) || "FALSE".equals(word)) {
                    return new Expr.Literal("TRUE".equals(word));
                } else if ("CASE".equals(word)) {
                    return parseCase();
                } else if ("CAST".equals(word) && isOp(peek(), "(")) {
                    pos++;
                    Expr operand = parseOr();
                    expectKeyword("AS");
                    Token type = expectName();
                    expectOp(")");
                    return new Expr.Cast(operand, type.text);
                } else if (KEYWORDS.contains(word)) {
                    throw error(t);
                }
                if (isOp(peek(), "(")) {
                    pos++;
                    List<Expr> args = new ArrayList<>();
                    if (!isOp(peek(), ")")) {
                        args.add(parseOr());
                        while (isOp(peek(), ",")) {
                            pos++;
                            args.add(parseOr());
                        }
                    }
                    expectOp(")");
                    return new Expr.Call(t.text, args);
                }
                return new Expr.Symbol(t.text);
            default:
                throw error(t);
        }
    }

    private Expr parseCase() {
        List<Expr> children = new ArrayList<>();
        boolean hasOperand = !isKeyword(peek(), "WHEN");
        if (hasOperand) {
            children.add(parseOr());
        }
        if (!isKeyword(peek(), "WHEN")) {
            throw error(peek());
        }
        while (isKeyword(peek(), "WHEN")) {
            pos++;
            children.add(parseOr());
            expectKeyword("THEN");
            children.add(parseOr());
        }
        boolean hasElse = isKeyword(peek(), "ELSE");
        if (hasElse) {
            pos++;
            children.add(parseOr());
        }
        expectKeyword("END");
        return new Expr.Case(children, hasOperand, hasElse);
    }

    private static Object number(String text) {
        if (text.endsWith("L") || text.endsWith("l")) {
            return Long.valueOf(text.substring(0, text.length() - 1));
        }
        if (text.indexOf('.') >= 0) {
            return new BigDecimal(text);
        }
        long value = Long.parseLong(text);
        return value == (int) value ? Integer.valueOf((int) value) : Long.valueOf(value);
    }

    private Token peek() {
        return tokens.get(pos);
    }

    private Token peekAt(int offset) {
        return tokens.get(Math.min(pos + offset, tokens.size() - 1));
    }

    private boolean isKeyword(Token t, String keyword) {
        return t.kind == IDENT && keyword.equals(upper(t.text));
    }

    private boolean isOp(Token t, String op) {
        return t.kind == OP && op.equals(t.text);
    }

    private void expectKeyword(String keyword) {
        if (!isKeyword(peek(), keyword)) {
            throw error(peek());
        }
        pos++;
    }

    private void expectOp(String op) {
        if (!isOp(peek(), op)) {
            throw error(peek());
        }
        pos++;
    }

    private Token expectName() {
        Token t = peek();
        if (t.kind != IDENT) {
            throw error(t);
        }
        pos++;
        return t;
    }

    private void expectEnd() {
        if (peek().kind != EOF) {
            throw error(peek());
        }
    }

    private IllegalArgumentException error(Token t) {
        String found = t.kind == EOF ? "end of text" : "'" + t.text + "'";
        return new IllegalArgumentException("Unexpected " + found + " at " + t.start + " in formula: " + source);
    }

    private static String upper(String text) {
        return text.toUpperCase(Locale.ENGLISH);
    }

    private static List<Token> tokenize(String text) {
        List<Token> tokens = new ArrayList<>();
        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isLetter(c) || c == '_' || c == '$') {
                int start = i;
                while (i < n && (isNamePart(text.charAt(i))
                        || (text.charAt(i) == '.' && i + 1 < n && isNamePart(text.charAt(i + 1))))) {
                    i++;
                }
                tokens.add(new Token(IDENT, text.substring(start, i), start, i));
            } else if (Character.isDigit(c)) {
                int start = i;
                while (i < n && Character.isDigit(text.charAt(i))) {
                    i++;
                }
                if (i + 1 < n && text.charAt(i) == '.' && Character.isDigit(text.charAt(i + 1))) {
                    i++;
                    while (i < n && Character.isDigit(text.charAt(i))) {
                        i++;
                    }
                } else if (i < n && (text.charAt(i) == 'L' || text.charAt(i) == 'l')) {
                    i++;
                }
                tokens.add(new Token(NUMBER, text.substring(start, i), start, i));
            } else if (c == '\'' || c == '"') {
                int start = i++;
                StringBuilder value = new StringBuilder();
                while (true) {
                    if (i >= n) {
                        throw new IllegalArgumentException("Unclosed text at " + start + " in formula: " + text);
                    }
                    char ch = text.charAt(i++);
                    if (ch == c) {
                        // a doubled quote stands for one quote
                        if (i < n && text.charAt(i) == c) {
                            value.append(c);
                            i++;
                            continue;
                        }
                        break;
                    }
                    value.append(ch);
                }
                tokens.add(new Token(STRING, value.toString(), start, i));
            } else {
                String two = i + 1 < n ? text.substring(i, i + 2) : "";
                if (Arrays.asList("==", "!=", "<>", ">=", "<=").contains(two)) {
                    tokens.add(new Token(OP, two, i, i + 2));
                    i += 2;
                } else if ("()+-*/%=<>,".indexOf(c) >= 0) {
                    tokens.add(new Token(OP, String.valueOf(c), i, i + 1));
                    i++;
                } else {
                    throw new IllegalArgumentException("Unexpected '" + c + "' at " + i + " in formula: " + text);
                }
            }
        }
        tokens.add(new Token(EOF, "", n, n));
        return tokens;
    }

    private static boolean isNamePart(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }

    private static final class Token {

        private final int kind;
        private final String text;
        private final int start;
        private final int end;

        Token(int kind, String text, int start, int end) {
            this.kind = kind;
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }
}
