/*
 * Stand-in for the host platform (internal): runs loads and queries on the record store. A load
 * returns whole records matching all filters. A query returns flat rows: one per record, or one
 * per row of the deepest entry that the select, filter or order names (a record without rows of
 * it still gives one row). Select items: "path", "path alias", "path as alias",
 * "count(distinct path) as alias" (one row of counts); order items: "path [asc|desc]"; top N (0: all).
 */
package kd.bos.orm.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BigIntProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.PKFieldProp;
import kd.bos.entity.property.TextProp;
import kd.bos.orm.query.QFilter;

public final class QueryEngine {

    private static final Pattern COUNT = Pattern.compile("(?i)count\\(\\s*distinct\\s+(\\S+?)\\s*\\)\\s+as\\s+(\\w+)");

    // The flat rows of a query: the row type (one property per column) and the rows.
    public static final class Result {

        private final EntityType rowType;

        public final List<DynamicProperty> columns;

        public final List<Object[]> rows;

        Result(EntityType rowType, List<DynamicProperty> columns, List<Object[]> rows) {
            this.rowType = rowType;
            this.columns = columns;
            this.rows = rows;
        }

        public DynamicObjectCollection toCollection() {
            DynamicObjectCollection collection = new DynamicObjectCollection(rowType, null);
            for (Object[] values : rows) {
                DynamicObject row = new DynamicObject(rowType);
                for (int i = 0; i < columns.size(); i++) {
                    row.setValueFast(columns.get(i).getName(), values[i]);
                }
                collection.add(row);
            }
            return collection;
        }
    }

    private static final class Column {
        String path;
        String alias;
        boolean count;
    }

    private static final class Candidate {
        final DynamicObject record;
        final Map<String, DynamicObject> rows;

        Candidate(DynamicObject record, Map<String, DynamicObject> rows) {
            this.record = record;
            this.rows = rows;
        }

        Object value(String path) {
            return PathValues.resolve(record, rows, path).get(0);
        }
    }

    // Stored records of the entity matching every filter, in order.
    public static List<DynamicObject> load(String entity, QFilter[] filters, String orderBy) {
        EntityMetadataCache.getDataEntityType(entity);
        List<Candidate> candidates = new ArrayList<>();
        for (DynamicObject record : RecordStore.list(entity)) {
            if (matches(record, null, filters)) {
                candidates.add(new Candidate(record, null));
            }
        }
        sort(candidates, orderBy, null);
        List<DynamicObject> result = new ArrayList<>(candidates.size());
        for (Candidate candidate : candidates) {
            result.add(candidate.record);
        }
        return result;
    }

    private static boolean matches(DynamicObject record, Map<String, DynamicObject> rows, QFilter[] filters) {
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null && !filter.test(record, rows)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Result query(String entity, String select, QFilter[] filters, String orderBy, int top) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(entity);
        List<Column> columns = parseSelect(select);
        List<String> paths = new ArrayList<>();
        Map<String, String> aliases = new HashMap<>();
        for (Column column : columns) {
            paths.add(column.path);
            aliases.put(column.alias, column.path);
        }
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null) {
                    paths.addAll(filter.getPropertyPaths());
                }
            }
        }
        for (String[] item : parseOrder(orderBy)) {
            if (PathValues.propertyOf(type, item[0]) != null) {
                paths.add(item[0]);
            }
        }
        List<EntityType> chain = fanOutChain(type, paths);

        List<Candidate> candidates = new ArrayList<>();
        for (DynamicObject record : RecordStore.list(entity)) {
            List<Map<String, DynamicObject>> contexts = new ArrayList<>();
            expand(record, chain, 0, new HashMap<>(), contexts);
            for (Map<String, DynamicObject> rows : contexts) {
                if (matches(record, rows, filters)) {
                    candidates.add(new Candidate(record, rows));
                }
            }
        }
        sort(candidates, orderBy, aliases);

        EntityType rowType = new EntityType(entity);
        List<DynamicProperty> props = new ArrayList<>();
        boolean aggregate = false;
        for (Column column : columns) {
            DynamicProperty prop = columnProperty(type, column);
            rowType.addProperty(prop);
            props.add(prop);
            aggregate |= column.count;
        }
        List<Object[]> rows = new ArrayList<>();
        if (aggregate) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                values[i] = column.count ? count(candidates, column)
                        : candidates.isEmpty() ? null : candidates.get(0).value(column.path);
            }
            rows.add(values);
        } else {
            for (Candidate candidate : candidates) {
                if (top > 0 && rows.size() >= top) {
                    break;
                }
                Object[] values = new Object[columns.size()];
                for (int i = 0; i < columns.size(); i++) {
                    values[i] = candidate.value(columns.get(i).path);
                }
                rows.add(values);
            }
        }
        return new Result(rowType, props, rows);
    }

    // The number of distinct non-null values of the column's path.
    private static long count(List<Candidate> candidates, Column column) {
        Set<String> seen = new HashSet<>();
        for (Candidate candidate : candidates) {
            Object value = candidate.value(column.path);
            if (value != null) {
                seen.add(value.getClass().getSimpleName() + ":" + value);
            }
        }
        return seen.size();
    }

    // The entries from the header down to the deepest entry the paths name.
    private static List<EntityType> fanOutChain(MainEntityType type, List<String> paths) {
        List<EntityType> best = new ArrayList<>();
        for (String path : paths) {
            EntityType entry = PathValues.entryOf(type, path);
            if (entry == null) {
                continue;
            }
            List<EntityType> chain = new ArrayList<>();
            for (EntityType t = entry; t != null && t != type; t = t.getParent()) {
                chain.add(0, t);
            }
            if (chain.size() > best.size()) {
                best = chain;
            }
        }
        return best;
    }

    private static void expand(DynamicObject obj, List<EntityType> chain, int level, Map<String, DynamicObject> current,
            List<Map<String, DynamicObject>> out) {
        if (level == chain.size()) {
            out.add(new HashMap<>(current));
            return;
        }
        String name = chain.get(level).getName();
        DynamicObjectCollection rows = obj == null ? null : obj.getDynamicObjectCollection(name);
        if (rows == null || rows.isEmpty()) {
            Map<String, DynamicObject> empty = new HashMap<>(current);
            for (int i = level; i < chain.size(); i++) {
                empty.put(chain.get(i).getName(), null);
            }
            out.add(empty);
            return;
        }
        for (DynamicObject row : rows) {
            current.put(name, row);
            expand(row, chain, level + 1, current, out);
        }
        current.remove(name);
    }

    // Sorts by the order items; an item may name a select alias.
    private static void sort(List<Candidate> candidates, String orderBy, Map<String, String> aliases) {
        List<String[]> items = parseOrder(orderBy);
        if (items.isEmpty()) {
            return;
        }
        for (String[] item : items) {
            item[0] = aliases == null ? item[0] : aliases.getOrDefault(item[0], item[0]);
        }
        Comparator<Candidate> comparator = (a, b) -> {
            for (String[] item : items) {
                int c = PathValues.compare(a.value(item[0]), b.value(item[0]));
                if (c != 0) {
                    return "desc".equals(item[1]) ? -c : c;
                }
            }
            return 0;
        };
        candidates.sort(comparator);
    }

    private static List<String[]> parseOrder(String orderBy) {
        List<String[]> items = new ArrayList<>();
        if (orderBy == null) {
            return items;
        }
        for (String part : orderBy.split(",")) {
            String[] words = part.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            String direction = words.length > 1 ? words[1].toLowerCase(Locale.ENGLISH) : "asc";
            items.add(new String[]{words[0], direction});
        }
        return items;
    }

    private static List<Column> parseSelect(String select) {
        List<Column> columns = new ArrayList<>();
        for (String item : select == null ? new String[0] : select.split(",")) {
            String text = item.trim();
            if (!text.isEmpty()) {
                columns.add(parseColumn(text));
            }
        }
        return columns;
    }

    private static Column parseColumn(String text) {
        Column column = new Column();
        Matcher m = COUNT.matcher(text);
        String[] words = text.split("\\s+");
        if (m.matches()) {
            column.count = true;
            column.path = m.group(1);
            column.alias = m.group(2);
        } else if (words.length == 1 || words.length == 2 || (words.length == 3 && "as".equalsIgnoreCase(words[1]))) {
            column.path = words[0];
            column.alias = words[words.length - 1];
        } else {
            throw new IllegalArgumentException("Unsupported select item: " + text);
        }
        return column;
    }

    // A property typed after the column's source, named by its alias.
    private static DynamicProperty columnProperty(MainEntityType type, Column column) {
        DynamicProperty column0;
        if (column.count) {
            column0 = new BigIntProp();
        } else {
            DynamicProperty source = PathValues.propertyOf(type, column.path);
            if (source == null) {
                throw PathValues.unknown(type, column.path);
            }
            if (source instanceof PKFieldProp) {
                boolean textKey = ((PKFieldProp) source).isTextKey();
                column0 = "id".equals(column.alias) ? new PKFieldProp(textKey) : textKey ? new TextProp() : new BigIntProp();
            } else if (source instanceof BasedataProp) {
                column0 = ((BasedataProp) source).isTextKeyRef() ? new TextProp() : new BigIntProp();
            } else if (source instanceof MulBasedataProp || source instanceof EntryProp) {
                column0 = new BigIntProp();
            } else {
                try {
                    column0 = source.getClass().newInstance();
                } catch (ReflectiveOperationException e) {
                    column0 = new DynamicProperty();
                }
            }
            column0.setDisplayName(source.getDisplayName());
        }
        column0.setName(column.alias);
        return column0;
    }
}
