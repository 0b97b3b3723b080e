/*
 * Stand-in for the host platform (internal): reads property paths on records for filters and
 * queries, and compares values the loose way a database does (formulas compare through it too).
 * A path goes through basedata ("createorg.number"), "<basedata>_id" and "id"; a path into an
 * entry ("entry.field") gives the value of the entry row chosen for the current query row, or of
 * every row when none is chosen.
 */
package kd.bos.orm.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ObjectConverter;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

public final class PathValues {

    /*
     * Values of the path on the record; rows maps entry names to the rows of the current query row
     * (a null row: the record has none). Never empty: a missing value is a single null.
     */
    public static List<Object> resolve(DynamicObject record, Map<String, DynamicObject> rows, String path) {
        List<Object> out = new ArrayList<>();
        if (path.indexOf('.') > 0 && record.getDataEntityType().getProperty(path) != null) {
            // a query row column named by its dotted path
            out.add(plain(record.get(path)));
            return out;
        }
        walk(record, rows, path.split("\\."), 0, path, out);
        if (out.isEmpty()) {
            out.add(null);
        }
        return out;
    }

    private static void walk(DynamicObject obj, Map<String, DynamicObject> rows, String[] segs, int i, String path,
            List<Object> out) {
        if (obj == null) {
            out.add(null);
            return;
        }
        EntityType type = obj.getDataEntityType();
        String seg = segs[i];
        boolean last = i == segs.length - 1;
        DynamicProperty prop = type.getProperty(seg);
        if (prop == null) {
            if (last && seg.endsWith("_id") && type.getProperty(seg.substring(0, seg.length() - 3)) instanceof BasedataProp) {
                out.add(obj.get(seg));
                return;
            }
            EntityType entry = type.getEntryType(seg);
            if (entry != null) {
                for (DynamicObject row : entryRows(obj, type, entry, rows)) {
                    if (row == null) {
                        out.add(null);
                    } else if (last) {
                        out.add(row.getPkValue());
                    } else {
                        walk(row, rows, segs, i + 1, path, out);
                    }
                }
                return;
            }
            if (i == 0 && !last && seg.equalsIgnoreCase(rootName(type))) {
                walk(obj, rows, segs, i + 1, path, out);
                return;
            }
            throw unknown(type, path);
        }
        if (last) {
            if (prop instanceof MulBasedataProp) {
                for (DynamicObject row : obj.getDynamicObjectCollection(prop.getName())) {
                    out.add(row.get("fbasedataid_id"));
                }
                return;
            }
            if (prop instanceof EntryProp) {
                for (DynamicObject row : entryRows(obj, type, ((EntryProp) prop).getItemType(), rows)) {
                    out.add(row == null ? null : row.getPkValue());
                }
                return;
            }
            if (prop instanceof BasedataProp) {
                // compared by id; an unset reference is null
                out.add(obj.getValueFast(prop.getName()) == null ? null : obj.get(prop.getName() + "_id"));
                return;
            }
            out.add(plain(obj.get(prop.getName())));
        } else if (prop instanceof BasedataProp) {
            if (i + 1 == segs.length - 1 && "id".equalsIgnoreCase(segs[i + 1])) {
                out.add(obj.get(prop.getName() + "_id"));
            } else {
                walk(obj.getDynamicObject(prop.getName()), rows, segs, i + 1, path, out);
            }
        } else if (prop instanceof EntryProp) {
            for (DynamicObject row : entryRows(obj, type, ((EntryProp) prop).getItemType(), rows)) {
                walk(row, rows, segs, i + 1, path, out);
            }
        } else if (prop instanceof MulBasedataProp) {
            DynamicObjectCollection items = obj.getDynamicObjectCollection(prop.getName());
            boolean ofRow = items.getDynamicObjectType().getProperty(segs[i + 1]) != null;
            for (DynamicObject row : items) {
                walk(ofRow ? row : row.getDynamicObject("fbasedataid"), rows, segs, i + 1, path, out);
            }
        } else {
            throw unknown(type, path);
        }
    }

    // The rows of an entry below obj: those chosen in rows where given, else all of them.
    private static List<DynamicObject> entryRows(DynamicObject obj, EntityType type, EntityType entry,
            Map<String, DynamicObject> rows) {
        List<EntityType> chain = new ArrayList<>();
        for (EntityType t = entry; t != null && t != type; t = t.getParent()) {
            chain.add(0, t);
        }
        List<DynamicObject> current = Collections.singletonList(obj);
        for (EntityType level : chain) {
            List<DynamicObject> next = new ArrayList<>();
            if (rows != null && rows.containsKey(level.getName())) {
                next.add(rows.get(level.getName()));
            } else {
                for (DynamicObject o : current) {
                    if (o != null) {
                        next.addAll(o.getDynamicObjectCollection(level.getName()));
                    }
                }
            }
            current = next;
        }
        return current;
    }

    private static String rootName(EntityType type) {
        EntityType t = type;
        while (t.getParent() != null) {
            t = t.getParent();
        }
        return t.getName();
    }

    // Query value of a property: a record becomes its key.
    public static Object plain(Object value) {
        return value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value;
    }

    // The property a path ends at, for typing query columns (an entry: its key); null when there is none.
    public static DynamicProperty propertyOf(EntityType root, String path) {
        DynamicProperty direct = root.getProperty(path);
        if (direct != null) {
            return direct;
        }
        List<DynamicProperty> chain = chain(root, path);
        DynamicProperty last = chain == null ? null : chain.get(chain.size() - 1);
        return last instanceof EntryProp ? ((EntryProp) last).getItemType().getPrimaryKey() : last;
    }

    // The entry a path leads into from the entity's header (its first segment), or null.
    public static EntityType entryOf(MainEntityType type, String path) {
        List<DynamicProperty> chain = type.getProperty(path) != null ? null : chain(type, path);
        return chain != null && chain.get(0) instanceof EntryProp ? ((EntryProp) chain.get(0)).getItemType() : null;
    }

    /*
     * The properties a path passes from root: an entry segment (an entry at any depth) gives its
     * entry property, a last "<basedata>_id" the key property; a first segment naming the root is
     * skipped. Null when a segment is unknown.
     */
    public static List<DynamicProperty> chain(EntityType root, String path) {
        List<DynamicProperty> chain = new ArrayList<>();
        String[] segs = path.split("\\.");
        EntityType type = root;
        for (int i = 0; i < segs.length; i++) {
            String seg = segs[i];
            boolean last = i == segs.length - 1;
            DynamicProperty prop = type.getProperty(seg);
            EntityType entry = prop == null ? type.getEntryType(seg) : null;
            DynamicProperty base = seg.endsWith("_id") ? type.getProperty(seg.substring(0, seg.length() - 3)) : null;
            if (entry != null) {
                prop = entry.getParent().getProperty(entry.getName());
            } else if (prop == null && last && base instanceof BasedataProp) {
                prop = ((BasedataProp) base).getRefIdProp();
            } else if (prop == null && i == 0 && !last && seg.equalsIgnoreCase(type.getName())) {
                continue;
            } else if (prop == null) {
                return null;
            }
            chain.add(prop);
            if (!last) {
                type = typeBelow(prop, segs[i + 1]);
                if (type == null) {
                    return null;
                }
            }
        }
        return chain;
    }

    // The type the next segment of a path is read on below prop, or null.
    private static EntityType typeBelow(DynamicProperty prop, String next) {
        if (prop instanceof EntryProp) {
            return ((EntryProp) prop).getItemType();
        }
        if (prop instanceof MulBasedataProp) {
            EntityType itemType = ((MulBasedataProp) prop).getItemType();
            return itemType.getProperty(next) != null ? itemType
                    : EntityMetadataCache.findDataEntityType(((MulBasedataProp) prop).getBaseEntityId());
        }
        if (prop instanceof BasedataProp) {
            return EntityMetadataCache.findDataEntityType(((BasedataProp) prop).getBaseEntityId());
        }
        return null;
    }

    public static KDException unknown(EntityType type, String path) {
        return new KDException(new ErrorCode("bos.propertyNotFound", "Entity " + type.getName()
                + " has no property " + path));
    }

    // ---- comparisons ----

    // Equality the way a database compares a column with a parameter.
    public static boolean eq(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            Object other = a == null ? b : a;
            // an empty value stands for the unset default of its kind
            return other == null || "".equals(other) || Boolean.FALSE.equals(other)
                    || (other instanceof Number && ((Number) other).doubleValue() == 0);
        }
        return compare(a, b) == 0;
    }

    // "is null": no value, or blank text (an empty text field reads as "").
    public static boolean isEmpty(Object v) {
        v = plain(v);
        return v == null || (v instanceof String && ((String) v).trim().isEmpty());
    }

    // SQL comparison (=, !=, >, >=, <, <=) of two values; false when either is null.
    public static boolean compare(Object left, String op, Object right) {
        if (left == null || right == null) {
            return false;
        }
        int c = compare(left, right);
        switch (op) {
            case "=":
                return c == 0;
            case "!=":
                return c != 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            case "<":
                return c < 0;
            default:
                return c <= 0;
        }
    }

    // SQL LIKE: % any text, _ one character; case is ignored. False when either is null.
    public static boolean like(Object value, Object pattern) {
        value = plain(value);
        if (value == null || pattern == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (char c : String.valueOf(pattern).toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                .matcher(String.valueOf(value)).matches();
    }

    /*
     * Ordering for sort and range filters; nulls first. A boolean, date or number on either side
     * makes both compare as that kind when both convert to it; else they compare as text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compare(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Class<?> kind = a instanceof Boolean || b instanceof Boolean ? Boolean.class
                : a instanceof Date || b instanceof Date ? Date.class
                : a instanceof Number || b instanceof Number ? BigDecimal.class : null;
        Comparable x = kind == null ? null : (Comparable) as(a, kind);
        Object y = kind == null ? null : as(b, kind);
        return x != null && y != null ? x.compareTo(y) : String.valueOf(a).compareTo(String.valueOf(b));
    }

    // The value converted to the type, or null when it does not convert.
    private static Object as(Object value, Class<?> type) {
        try {
            return ObjectConverter.convert(value, type, true);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
