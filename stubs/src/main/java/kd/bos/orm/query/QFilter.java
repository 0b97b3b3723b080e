/*
 * Stand-in for the host platform: a query filter, a tree of (property, compare operator, value)
 * conditions joined in place by and/or, evaluated left to right on records. Operators: =, !=, <>,
 * >, >=, <, <=, in, not in, like, not like, is null, is not null. A numeric property such
 * as "1" is a constant (the "1 = 1" seed). Basedata compares by id, paths go through basedata, and
 * an entry path matches when some entry row matches. Serializes to JSON and back.
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.PathValues;

public class QFilter {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final String property;

    private final String cp;

    private final Object value;

    private final boolean expressValue;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this(property, cp, value, false);
    }

    // isExpressValue: the value is an expression (a literal or another property) rather than a parameter.
    public QFilter(String property, String cp, Object value, boolean isExpressValue) {
        this.property = property;
        this.cp = cp;
        this.value = value;
        this.expressValue = isExpressValue;
    }

    public static QFilter isNull(String property) {
        return new QFilter(property, "is null", null);
    }

    public static QFilter isNotNull(String property) {
        return new QFilter(property, "is not null", null);
    }

    // Joins filter with AND onto this filter (null is ignored) and returns this filter.
    public QFilter and(QFilter filter) {
        return nest("AND", filter);
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    // Joins filter with OR onto this filter (null is ignored) and returns this filter.
    public QFilter or(QFilter filter) {
        return nest("OR", filter);
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    private QFilter nest(String op, QFilter filter) {
        if (filter != null && filter != this) {
            nests.add(new Object[]{op, filter});
        }
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    // Internal: evaluates the filter on a record for the entry rows chosen in rows (see PathValues).
    public boolean test(DynamicObject record, Map<String, DynamicObject> rows) {
        boolean result = testSelf(record, rows);
        for (Object[] nest : nests) {
            QFilter filter = (QFilter) nest[1];
            if ("AND".equals(nest[0])) {
                result = result && filter.test(record, rows);
            } else {
                result = result || filter.test(record, rows);
            }
        }
        return result;
    }

    // Internal: every property path the filter names (constants left out).
    public List<String> getPropertyPaths() {
        List<String> paths = new ArrayList<>();
        if (!isConstant(property)) {
            paths.add(property);
        }
        for (Object[] nest : nests) {
            paths.addAll(((QFilter) nest[1]).getPropertyPaths());
        }
        return paths;
    }

    private static boolean isConstant(String text) {
        return text == null || NUMBER.matcher(text.trim()).matches() || text.trim().startsWith("'");
    }

    private boolean testSelf(DynamicObject record, Map<String, DynamicObject> rows) {
        List<Object> lefts = new ArrayList<>();
        if (isConstant(property)) {
            lefts.add(literal(property));
        } else {
            lefts.addAll(PathValues.resolve(record, rows, property));
        }
        Object right = value;
        if (expressValue && value instanceof String) {
            String text = ((String) value).trim();
            right = isConstant(text) ? literal(text) : PathValues.resolve(record, rows, text).get(0);
        }
        String op = cp == null ? "=" : cp.trim().toLowerCase(Locale.ENGLISH).replaceAll("\\s+", " ");
        for (Object left : lefts) {
            if (matches(left, op, right)) {
                return true;
            }
        }
        return false;
    }

    private static Object literal(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        if (t.startsWith("'") && t.endsWith("'") && t.length() >= 2) {
            return t.substring(1, t.length() - 1);
        }
        return new BigDecimal(t);
    }

    private static boolean matches(Object left, String op, Object right) {
        switch (op) {
            case "=":
            case "==":
                return PathValues.eq(left, right);
            case "!=":
            case "<>":
                return !PathValues.eq(left, right);
            case ">":
            case ">=":
            case "<":
            case "<=":
                return PathValues.compare(left, op, right);
            case "in":
                return in(left, right);
            case "not in":
                return !in(left, right);
            case "is null":
                return PathValues.isEmpty(left);
            case "is not null":
                return !PathValues.isEmpty(left);
            case "like":
                return PathValues.like(left, right);
            case "not like":
                return !PathValues.like(left, right);
            default:
                throw new IllegalArgumentException("Unsupported compare operator: " + op);
        }
    }

    private static boolean in(Object left, Object right) {
        for (Object item : items(right)) {
            if (PathValues.eq(left, item)) {
                return true;
            }
        }
        return false;
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < n; i++) {
                items.add(java.lang.reflect.Array.get(value, i));
            }
        } else if (value != null) {
            items.add(value);
        }
        return items;
    }

    // ---- serialization ----

    public String toSerializedString() {
        return toJson().toJSONString();
    }

    public static QFilter fromSerializedString(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return fromJson(JSON.parseObject(text));
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("p", property);
        json.put("cp", cp);
        json.put("v", encode(value));
        json.put("e", expressValue);
        JSONArray list = new JSONArray();
        for (Object[] nest : nests) {
            JSONObject item = new JSONObject();
            item.put("op", nest[0]);
            item.put("f", ((QFilter) nest[1]).toJson());
            list.add(item);
        }
        json.put("nests", list);
        return json;
    }

    private static QFilter fromJson(JSONObject json) {
        QFilter filter = new QFilter(json.getString("p"), json.getString("cp"), decode(json.get("v")),
                json.getBooleanValue("e"));
        JSONArray list = json.getJSONArray("nests");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                filter.nest(item.getString("op"), fromJson(item.getJSONObject("f")));
            }
        }
        return filter;
    }

    // Values go as JSON values: collections and arrays as lists, a date as {"date": millis}.
    private static Object encode(Object v) {
        v = PathValues.plain(v);
        if (v instanceof Date) {
            return new JSONObject().fluentPut("date", ((Date) v).getTime());
        }
        if (v instanceof Collection || (v != null && v.getClass().isArray())) {
            JSONArray list = new JSONArray();
            for (Object item : items(v)) {
                list.add(encode(item));
            }
            return list;
        }
        return v;
    }

    private static Object decode(Object v) {
        if (v instanceof JSONObject) {
            return new Date(((JSONObject) v).getLongValue("date"));
        }
        if (v instanceof JSONArray) {
            List<Object> items = new ArrayList<>();
            for (Object item : (JSONArray) v) {
                items.add(decode(item));
            }
            return items;
        }
        return v;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(property).append(' ').append(cp);
        if (value != null || !String.valueOf(cp).toLowerCase(Locale.ENGLISH).contains("null")) {
            sb.append(' ').append(valueText(value));
        }
        for (Object[] nest : nests) {
            sb.append(' ').append(nest[0]).append(" (").append(nest[1]).append(')');
        }
        return sb.toString();
    }

    private String valueText(Object v) {
        if (v instanceof String && !expressValue) {
            return "'" + v + "'";
        }
        if (v instanceof Collection || (v != null && v.getClass().isArray())) {
            List<String> texts = new ArrayList<>();
            for (Object item : items(v)) {
                texts.add(valueText(item));
            }
            return "(" + String.join(",", texts) + ")";
        }
        return String.valueOf(PathValues.plain(v));
    }
}
