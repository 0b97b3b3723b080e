/*
 * Stand-in for the host platform (internal): reads property paths on records for filters and
 * queries, and compares values the loose way a database does. A path goes through basedata
 * ("createorg.number"), "<basedata>_id" and "id"; a path into an entry ("entry.field") gives the
 * value of the entry row chosen for the current query row, or of every row when none is chosen.
 */
package kd.bos.orm.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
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

    private PathValues() {
    }

    /**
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

    // Query value of a property: a record becomes its key, localized text its current value.
    public static Object plain(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof LocaleString) {
            return ((LocaleString) value).getLocaleValue();
        }
        return value;
    }

    /** The property a path ends at, for typing query columns; null when there is none. */
    public static DynamicProperty propertyOf(EntityType root, String path) {
        DynamicProperty direct = root.getProperty(path);
        if (direct != null) {
            return direct;
        }
        String[] segs = path.split("\\.");
        EntityType type = root;
        for (int i = 0; i < segs.length; i++) {
            String seg = segs[i];
            boolean last = i == segs.length - 1;
            DynamicProperty prop = type.getProperty(seg);
            if (prop == null) {
                if (last && seg.endsWith("_id")) {
                    DynamicProperty base = type.getProperty(seg.substring(0, seg.length() - 3));
                    return base instanceof BasedataProp ? (DynamicProperty) ((BasedataProp) base).getRefIdProp() : null;
                }
                EntityType entry = type.getEntryType(seg);
                if (entry != null) {
                    if (last) {
                        return entry.getPrimaryKey();
                    }
                    type = entry;
                    continue;
                }
                if (i == 0 && !last && seg.equalsIgnoreCase(type.getName())) {
                    continue;
                }
                return null;
            }
            if (last) {
                return prop;
            }
            if (prop instanceof EntryProp) {
                type = ((EntryProp) prop).getItemType();
            } else if (prop instanceof MulBasedataProp) {
                EntityType itemType = ((MulBasedataProp) prop).getItemType();
                type = itemType.getProperty(segs[i + 1]) != null ? itemType
                        : refType(((MulBasedataProp) prop).getBaseEntityId());
            } else if (prop instanceof BasedataProp) {
                type = refType(((BasedataProp) prop).getBaseEntityId());
            } else {
                return null;
            }
            if (type == null) {
                return null;
            }
        }
        return null;
    }

    private static MainEntityType refType(String entity) {
        return EntityMetadataCache.findDataEntityType(entity);
    }

    /** The entry a path leads into from the entity's header (its first segment), or null. */
    public static EntityType entryOf(MainEntityType type, String path) {
        String[] segs = path.split("\\.");
        int i = segs.length > 1 && segs[0].equalsIgnoreCase(type.getName()) ? 1 : 0;
        if (segs.length <= i || type.getProperty(path) != null) {
            return null;
        }
        DynamicProperty prop = type.getProperty(segs[i]);
        if (prop instanceof EntryProp) {
            return ((EntryProp) prop).getItemType();
        }
        return prop == null ? type.getEntryType(segs[i]) : null;
    }

    public static KDException unknown(EntityType type, String path) {
        return new KDException(new ErrorCode("bos.propertyNotFound", "Entity " + type.getName()
                + " has no property " + path));
    }

    // ---- comparisons ----

    /** Equality the way a database compares a column with a parameter. */
    public static boolean eq(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            if (a == null && b == null) {
                return true;
            }
            Object other = a == null ? b : a;
            // an empty value stands for the unset default of its kind
            return (other instanceof Number && toDecimal(other).signum() == 0) || "".equals(other)
                    || Boolean.FALSE.equals(other);
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            Boolean x = toBoolean(a);
            Boolean y = toBoolean(b);
            return x != null && x.equals(y);
        }
        if (a instanceof Date || b instanceof Date) {
            Date x = toDate(a);
            Date y = toDate(b);
            return x != null && y != null && x.getTime() == y.getTime();
        }
        if (a instanceof Number || b instanceof Number) {
            BigDecimal x = toDecimal(a);
            BigDecimal y = toDecimal(b);
            if (x != null && y != null) {
                return x.compareTo(y) == 0;
            }
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    /** Ordering for sort and range filters; nulls first. */
    public static int compare(Object a, Object b) {
        a = plain(a);
        b = plain(b);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            Boolean x = toBoolean(a);
            Boolean y = toBoolean(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
        }
        if (a instanceof Date || b instanceof Date) {
            Date x = toDate(a);
            Date y = toDate(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
        }
        if (a instanceof Number || b instanceof Number) {
            BigDecimal x = toDecimal(a);
            BigDecimal y = toDecimal(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static BigDecimal toDecimal(Object v) {
        try {
            return (BigDecimal) ObjectConverter.convert(v, BigDecimal.class, true);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Boolean toBoolean(Object v) {
        try {
            return (Boolean) ObjectConverter.convert(v, Boolean.class, true);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Date toDate(Object v) {
        try {
            return (Date) ObjectConverter.convert(v, Date.class, true);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
