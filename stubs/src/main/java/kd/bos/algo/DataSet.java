/*
 * Stand-in for the host platform: rows in memory with a row meta, read once through hasNext/next or
 * for-each. addNullField, map and select make a new data set from the rows not yet read; select
 * evaluates its items with the shared expression parser of kd.bos.formula.excel.
 */
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kd.bos.algo.dataset.PersistedArrayRow;
import kd.bos.formula.excel.Expr;
import kd.bos.formula.excel.ExprParser;

public class DataSet implements Iterable<Row>, Iterator<Row>, AutoCloseable {

    private final RowMeta rowMeta;

    private List<Row> rows;

    private int cursor;

    DataSet(RowMeta rowMeta, List<Row> rows) {
        this.rowMeta = rowMeta;
        this.rows = rows;
    }

    public RowMeta getRowMeta() {
        return rowMeta;
    }

    @Override
    public boolean hasNext() {
        return cursor < rows.size();
    }

    @Override
    public Row next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return rows.get(cursor++);
    }

    @Override
    public Iterator<Row> iterator() {
        return this;
    }

    @Override
    public void close() {
        rows = new ArrayList<>();
        cursor = 0;
    }

    // Appends null columns of the given names.
    public DataSet addNullField(String... fieldNames) {
        int oldCount = rowMeta.getFieldCount();
        Field[] fields = Arrays.copyOf(rowMeta.getFields(), oldCount + fieldNames.length);
        for (int i = 0; i < fieldNames.length; i++) {
            fields[oldCount + i] = new Field(fieldNames[i], DataType.NullType);
        }
        RowMeta meta = new RowMeta(fields);
        List<Row> result = new ArrayList<>();
        for (Row row : remaining()) {
            result.add(new PersistedArrayRow(meta, Arrays.copyOf(values(row, rowMeta), fields.length)));
        }
        return new DataSet(meta, result);
    }

    public DataSet map(MapFunction function) {
        RowMeta meta = function.getResultRowMeta();
        List<Row> result = new ArrayList<>();
        for (Row row : remaining()) {
            result.add(new PersistedArrayRow(meta, function.map(row)));
        }
        return new DataSet(meta, result);
    }

    /*
     * Each argument holds one or more comma-separated items: an expression, optionally followed by
     * an alias (`expr alias` or `expr AS alias`). A bare field keeps its name and type; other
     * items are named by their alias (or their text) and typed by their first non-null value.
     */
    public DataSet select(String... exprs) {
        List<ExprParser.SelectItem> items = new ArrayList<>();
        for (String text : exprs) {
            items.addAll(ExprParser.parseSelectList(text));
        }
        List<Row> source = remaining();
        List<Object[]> values = new ArrayList<>(source.size());
        for (int r = 0; r < source.size(); r++) {
            values.add(new Object[items.size()]);
        }
        Field[] fields = new Field[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ExprParser.SelectItem item = items.get(i);
            Expr expr = item.getExpr();
            DataType type = null;
            String name = item.getAlias();
            if (expr instanceof Expr.Symbol) {
                Field field = rowMeta.getField(((Expr.Symbol) expr).getName());
                type = field.getDataType();
                if (name == null) {
                    name = field.getName();
                }
            }
            if (name == null) {
                name = item.getText();
            }
            for (int r = 0; r < source.size(); r++) {
                Row row = source.get(r);
                Object value = expr.eval(symbol -> row.get(rowMeta.getFieldIndex(symbol)));
                values.get(r)[i] = value;
                if (type == null && value != null) {
                    type = DataType.of(value.getClass());
                }
            }
            fields[i] = new Field(name, type == null ? DataType.NullType : type);
        }
        RowMeta meta = new RowMeta(fields);
        List<Row> result = new ArrayList<>(values.size());
        for (Object[] v : values) {
            result.add(new PersistedArrayRow(meta, v));
        }
        return new DataSet(meta, result);
    }

    private List<Row> remaining() {
        return new ArrayList<>(rows.subList(cursor, rows.size()));
    }

    // The row's values by index, one per field of meta.
    static Object[] values(Row row, RowMeta meta) {
        Object[] values = new Object[meta.getFieldCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = row.get(i);
        }
        return values;
    }
}
