/*
 * Stand-in for the host platform: turns the rows of a FilterCondition into a QFilter, a readable
 * text built from the display names of the entity's fields, and a script for CASE WHEN of the
 * shared expression parser (kd.bos.formula.excel).
 *
 * Compare-type codes (the stand-in's own table; SimpleFilterRow.compareType):
 *   "0"  等于        field = value
 *   "1"  不等于      field != value
 *   "2"  大于        field > value
 *   "3"  大于等于    field >= value
 *   "4"  小于        field < value
 *   "5"  小于等于    field <= value
 *   "6"  包含        field like '%value%'
 *   "7"  不包含      field not like '%value%'
 *   "8"  在列表中    field in (values)
 *   "9"  不在列表中  field not in (values)
 *   "10" 为空        field is null
 *   "11" 不为空      field is not null
 *   "37" 计算公式    the first value is an expression; "@this" (quoted or not) stands for the field.
 *                    In the QFilter it must read `name op operand` (operand a number, 'text' or a
 *                    field name); the script takes any expression of the shared parser.
 * Rows: logic "1" joins a row to the following row with or, anything else with and; and binds
 * tighter than or; leftBracket/rightBracket group rows. A row that needs values but has none is
 * left out (and with it its connector).
 */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.exception.KDBizException;
import kd.bos.orm.impl.PathValues;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserService;

public class FilterBuilder {

    private static final String EQUALS = "0";
    private static final String NOT_EQUALS = "1";
    private static final String GREATER = "2";
    private static final String GREATER_EQUALS = "3";
    private static final String LESS = "4";
    private static final String LESS_EQUALS = "5";
    private static final String LIKE = "6";
    private static final String NOT_LIKE = "7";
    private static final String IN = "8";
    private static final String NOT_IN = "9";
    private static final String IS_NULL = "10";
    private static final String IS_NOT_NULL = "11";
    private static final String FORMULA = "37";

    // code -> {operator, readable word}
    private static final String[][] COMPARE_TYPES = {
            {EQUALS, "=", "等于"}, {NOT_EQUALS, "!=", "不等于"}, {GREATER, ">", "大于"},
            {GREATER_EQUALS, ">=", "大于等于"}, {LESS, "<", "小于"}, {LESS_EQUALS, "<=", "小于等于"},
            {LIKE, "like", "包含"}, {NOT_LIKE, "not like", "不包含"}, {IN, "in", "在列表中"},
            {NOT_IN, "not in", "不在列表中"}, {IS_NULL, "is null", "为空"}, {IS_NOT_NULL, "is not null", "不为空"},
            {FORMULA, "", "计算公式"}};

    private static final String OR_LOGIC = "1";

    private static final Pattern SIMPLE_FORMULA = Pattern.compile(
            "^\\s*([A-Za-z_$][\\w$.]*)\\s*(>=|<=|!=|<>|==|=|>|<)\\s*(.+?)\\s*$");

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final MainEntityType mainType;

    private final FilterCondition filterCondition;

    private QFilter qFilter;

    private String filterString = "";

    public FilterBuilder(MainEntityType mainType, FilterCondition filterCondition) {
        this(mainType, filterCondition, false);
    }

    // The flag is kept for the callers' signature; the stand-in builds one way.
    public FilterBuilder(MainEntityType mainType, FilterCondition filterCondition, boolean flag) {
        this.mainType = mainType;
        this.filterCondition = filterCondition;
    }

    // The stand-in's filters name no user-dependent values, so the service is not needed.
    public void setUserService(UserService userService) {
    }

    // Builds the QFilter and the readable text; the flag is kept for the callers' signature.
    public void buildFilter(boolean flag) {
        Node root = parse();
        qFilter = root == null ? null : toQFilter(root);
        filterString = root == null ? "" : render(root, false);
    }

    public QFilter getQFilter() {
        return qFilter;
    }

    public String getFilterString() {
        return filterString;
    }

    public FilterObject getFilterObject() {
        return new FilterObject(filterString);
    }

    // [0]: the condition as a script of the shared expression parser ("1 = 1" when empty).
    public String[] buildFilterScript() {
        Node root = parse();
        return new String[]{root == null ? "1 = 1" : render(root, true)};
    }

    // ---- rows to a tree: or of and-terms, brackets as groups ----

    private static final class Node {

        private final SimpleFilterRow row;

        private final boolean or;

        private final List<Node> children;

        private boolean bracketed;

        Node(SimpleFilterRow row) {
            this.row = row;
            this.or = false;
            this.children = null;
        }

        Node(boolean or, List<Node> children) {
            this.row = null;
            this.or = or;
            this.children = children;
        }
    }

    private List<Object> tokens;

    private int pos;

    private Node parse() {
        tokens = new ArrayList<>();
        List<SimpleFilterRow> rows = filterCondition == null ? null : filterCondition.getFilterRow();
        if (rows == null) {
            return null;
        }
        for (int i = 0; i < rows.size(); i++) {
            SimpleFilterRow row = rows.get(i);
            addBrackets(row.getLeftBracket(), '(');
            tokens.add(row);
            addBrackets(row.getRightBracket(), ')');
            if (i < rows.size() - 1) {
                tokens.add(OR_LOGIC.equals(row.getLogic()) ? "or" : "and");
            }
        }
        if (tokens.isEmpty()) {
            return null;
        }
        pos = 0;
        Node root = parseLevel(true);
        if (pos < tokens.size()) {
            throw bracketError();
        }
        return prune(root);
    }

    private void addBrackets(String brackets, char bracket) {
        if (brackets != null) {
            for (char c : brackets.toCharArray()) {
                if (c == bracket) {
                    tokens.add(String.valueOf(c));
                }
            }
        }
    }

    // An or of and-terms (or), or an and of factors.
    private Node parseLevel(boolean or) {
        List<Node> items = new ArrayList<>();
        items.add(or ? parseLevel(false) : parseFactor());
        while (pos < tokens.size() && (or ? "or" : "and").equals(tokens.get(pos))) {
            pos++;
            items.add(or ? parseLevel(false) : parseFactor());
        }
        return items.size() == 1 ? items.get(0) : new Node(or, items);
    }

    private Node parseFactor() {
        if (pos >= tokens.size()) {
            throw bracketError();
        }
        Object t = tokens.get(pos++);
        if ("(".equals(t)) {
            Node inner = parseLevel(true);
            if (pos >= tokens.size() || !")".equals(tokens.get(pos))) {
                throw bracketError();
            }
            pos++;
            inner.bracketed = true;
            return inner;
        }
        if (t instanceof SimpleFilterRow) {
            return new Node((SimpleFilterRow) t);
        }
        throw bracketError();
    }

    private static KDBizException bracketError() {
        return new KDBizException("过滤条件的括号不匹配。");
    }

    // Leaves out rows without the values they need; null when nothing is left.
    private static Node prune(Node node) {
        if (node.row != null) {
            return isEmptyRow(node.row) ? null : node;
        }
        List<Node> kept = new ArrayList<>();
        for (Node child : node.children) {
            Node n = prune(child);
            if (n != null) {
                kept.add(n);
            }
        }
        if (kept.isEmpty()) {
            return null;
        }
        if (kept.size() == 1) {
            Node only = kept.get(0);
            only.bracketed |= node.bracketed;
            return only;
        }
        Node group = new Node(node.or, kept);
        group.bracketed = node.bracketed;
        return group;
    }

    private static boolean isEmptyRow(SimpleFilterRow row) {
        String type = row.getCompareType();
        if (IS_NULL.equals(type) || IS_NOT_NULL.equals(type)) {
            return false;
        }
        return values(row).isEmpty();
    }

    private static List<Object> values(SimpleFilterRow row) {
        List<Object> values = new ArrayList<>();
        if (row.getValue() != null) {
            for (FilterValue v : row.getValue()) {
                if (v != null && v.getValue() != null) {
                    values.add(v.getValue());
                }
            }
        }
        return values;
    }

    // ---- QFilter ----

    // Every node gives a new QFilter, and and/or join left to right, so appending keeps the groups.
    private QFilter toQFilter(Node node) {
        if (node.row != null) {
            return rowFilter(node.row);
        }
        QFilter filter = toQFilter(node.children.get(0));
        for (int i = 1; i < node.children.size(); i++) {
            QFilter next = toQFilter(node.children.get(i));
            if (node.or) {
                filter.or(next);
            } else {
                filter.and(next);
            }
        }
        return filter;
    }

    private QFilter rowFilter(SimpleFilterRow row) {
        String field = row.getFieldName();
        String type = row.getCompareType();
        List<Object> values = values(row);
        if (IS_NULL.equals(type)) {
            return QFilter.isNull(field);
        } else if (IS_NOT_NULL.equals(type)) {
            return QFilter.isNotNull(field);
        } else if (IN.equals(type) || NOT_IN.equals(type)) {
            return new QFilter(field, operator(type), values);
        } else if (LIKE.equals(type) || NOT_LIKE.equals(type)) {
            return new QFilter(field, operator(type), "%" + values.get(0) + "%");
        } else if (FORMULA.equals(type)) {
            String formula = formula(row);
            Matcher m = SIMPLE_FORMULA.matcher(formula);
            if (!m.matches()) {
                throw new KDBizException(String.format("计算公式“%s”无法转换为过滤条件。", formula));
            }
            String operand = m.group(3);
            if (operand.length() > 1 && operand.startsWith("\"") && operand.endsWith("\"")) {
                operand = "'" + operand.substring(1, operand.length() - 1) + "'";
            }
            // the operand is an expression value: a constant or another field
            return new QFilter(m.group(1), m.group(2), operand, true);
        }
        return new QFilter(field, operator(type), values.get(0));
    }

    private static String formula(SimpleFilterRow row) {
        String field = row.getFieldName();
        return String.valueOf(values(row).get(0)).replace("\"@this\"", field).replace("@this", field);
    }

    private static String operator(String type) {
        return compareType(type)[1];
    }

    private static String[] compareType(String type) {
        for (String[] item : COMPARE_TYPES) {
            if (item[0].equals(type)) {
                return item;
            }
        }
        throw new KDBizException(String.format("不支持的比较方式：%s。", type));
    }

    // ---- readable text and script ----

    private String render(Node node, boolean script) {
        if (node.row != null && script) {
            return rowScript(node.row);
        }
        String text;
        if (node.row != null) {
            text = rowText(node.row);
        } else {
            List<String> parts = new ArrayList<>();
            for (Node child : node.children) {
                parts.add(render(child, script));
            }
            text = String.join(node.or ? (script ? " or " : " 或者 ") : (script ? " and " : " 并且 "), parts);
        }
        return node.bracketed ? "(" + text + ")" : text;
    }

    private String rowText(SimpleFilterRow row) {
        String type = row.getCompareType();
        StringBuilder sb = new StringBuilder();
        sb.append(displayName(row.getFieldName())).append(' ').append(compareType(type)[2]);
        if (FORMULA.equals(type)) {
            sb.append(' ').append(formula(row));
        } else if (!IS_NULL.equals(type) && !IS_NOT_NULL.equals(type)) {
            List<Object> values = values(row);
            List<String> texts = new ArrayList<>();
            for (Object v : (IN.equals(type) || NOT_IN.equals(type)) ? values : values.subList(0, 1)) {
                texts.add(String.valueOf(v));
            }
            sb.append(' ').append(String.join(", ", texts));
        }
        return sb.toString();
    }

    // One row is always in brackets: (qty > 10), (material in (1, 2)), (remark is null).
    private String rowScript(SimpleFilterRow row) {
        String field = row.getFieldName();
        String type = row.getCompareType();
        if (FORMULA.equals(type)) {
            return "(" + formula(row) + ")";
        }
        String op = operator(type);
        if (IS_NULL.equals(type) || IS_NOT_NULL.equals(type)) {
            return "(" + field + " " + op + ")";
        }
        IDataEntityProperty prop = property(field);
        List<Object> values = values(row);
        if (IN.equals(type) || NOT_IN.equals(type)) {
            List<String> texts = new ArrayList<>();
            for (Object v : values) {
                texts.add(literal(prop, v));
            }
            return "(" + field + " " + op + " (" + String.join(", ", texts) + "))";
        }
        if (LIKE.equals(type) || NOT_LIKE.equals(type)) {
            return "(" + field + " " + op + " " + quote("%" + values.get(0) + "%") + ")";
        }
        return "(" + field + " " + op + " " + literal(prop, values.get(0)) + ")";
    }

    // Numbers (and number text of numeric or basedata fields) stay bare; other values are quoted.
    private static String literal(IDataEntityProperty prop, Object value) {
        if (value instanceof Number) {
            return String.valueOf(value);
        }
        String text = String.valueOf(value);
        if (prop instanceof BooleanProp || value instanceof Boolean) {
            return "true".equalsIgnoreCase(text) || "1".equals(text) ? "true" : "false";
        }
        boolean numeric = prop != null && (Number.class.isAssignableFrom(prop.getPropertyType())
                || prop instanceof BasedataProp || prop instanceof MulBasedataProp);
        if (numeric && NUMBER.matcher(text.trim()).matches()) {
            return text.trim();
        }
        return quote(text);
    }

    private static String quote(String text) {
        return "'" + text.replace("'", "''") + "'";
    }

    // ---- fields: display names along a path, and the property it ends at ----

    // The properties of a field path (a field of any entry also by its bare name), or null.
    private List<DynamicProperty> chain(String path) {
        if (mainType == null || path == null) {
            return null;
        }
        IDataEntityProperty direct = mainType.findProperty(path);
        return direct != null ? Collections.singletonList((DynamicProperty) direct) : PathValues.chain(mainType, path);
    }

    private IDataEntityProperty property(String path) {
        List<DynamicProperty> chain = chain(path);
        return chain == null ? null : chain.get(chain.size() - 1);
    }

    // Display names along the path (material.number gives 物料.编码), or the path when unknown.
    private String displayName(String path) {
        List<DynamicProperty> chain = chain(path);
        if (chain == null) {
            return path;
        }
        List<String> names = new ArrayList<>();
        for (DynamicProperty prop : chain) {
            names.add(name(prop.getDisplayName(), prop.getName()));
        }
        return String.join(".", names);
    }

    private static String name(LocaleString displayName, String fallback) {
        String text = displayName == null ? null : displayName.getLocaleValue();
        return text == null || text.isEmpty() ? fallback : text;
    }
}
