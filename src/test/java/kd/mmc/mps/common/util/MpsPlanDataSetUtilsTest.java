/*
 * Exercises MpsPlanDataSetUtils, which builds RowMeta fields from entity property metadata,
 * converts cell values by DataType with per-type defaults, and copies, pads or trims RowX rows.
 * Rows go from in-memory RowX arrays through toDataSet into Row objects, and are read back by
 * field name through the RowMeta.
 */
package kd.mmc.mps.common.util;

import static kd.mmc.mps.common.util.MpsPlanDataSetUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.algox.RowX;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityMetadataCache;

public class MpsPlanDataSetUtilsTest {

    /**
     * Looks up the property metadata of the named field on the named entity.
     */
    private static IDataEntityProperty prop(String entity, String name) {
        return EntityMetadataCache.getDataEntityType(entity).getProperty(name);
    }

    /**
     * Every field is AnyType, so set and get work without any type-driven conversion of stored
     * values.
     */
    private static RowMeta meta(String... names) {
        Field[] fields = new Field[names.length];
        for (int i = 0; i < names.length; i++) {
            fields[i] = new Field(names[i], DataType.AnyType);
        }
        return new RowMeta(fields);
    }

    @Test
    void rowsOfEntityFieldsBecomeADataSetReadBackTyped() {
        // The number property becomes a field aliased fnumber, which is the name the loop below
        // reads it by.
        RowMeta left = new RowMeta(new Field[]{getField(prop("test_planrow", "number")),
            getField(prop("test_planrow", "qty"))});
        // copyRowMeta appends a field for cnt under the name n after the two fields of left.
        RowMeta meta = copyRowMeta(left, getFieldName(prop("test_planrow", "cnt"), "n"));
        // The first row has one value more than the three fields, and the extra "cut" is dropped.
        // The second row has only the number, so qty and n read back as the defaults
        // BigDecimal.ZERO and 0. The string "3" is read as Integer 3.
        List<RowX> rows = Arrays.asList(new RowX(new Object[]{"A", new BigDecimal("2.5"), "3", "cut"}), new RowX(new Object[]{"B"}));
        List<Object> read = new ArrayList<>();
        for (Row row : toDataSet(rows, meta)) {
            read.add(get(meta, row, "fnumber", DataType.StringType));
            read.add(get(meta, row, "qty", DataType.BigDecimalType));
            read.add(get(meta, row, "n", DataType.IntegerType));
        }
        assertEquals(Arrays.asList("A", new BigDecimal("2.5"), 3, "B", BigDecimal.ZERO, 0), read);
    }

    @Test
    void literalAndFieldFollowThePropertyType() {
        // Each entry is property key, expected literal from getExpr and expected field DataType
        // name. The last three properties map to the Null type, with literals 0L, '' and null.
        for (String line : new String[]{"id null String", "number '' String", "qty 0.0 BigDecimal", "cnt 0 Integer",
            "big 0L Long", "flag false Boolean", "at null Date", "org 0L Null", "parent '' Null", "orgs null Null"}) {
            String[] p = line.split(" ");
            Field field = getField(prop("test_planrow", p[0]));
            assertEquals(line, p[0] + " " + getExpr(prop("test_planrow", p[0])) + " "
                + field.getDataType().getName());
            // Only Date and Null typed fields are expected to be nullable.
            assertEquals(p[2].equals("Date") || p[2].equals("Null"), field.isNullable(), line);
        }
        assertEquals(DataType.LongType, getField(prop("bos_org", "id")).getDataType());
        // The alias stays the property's column name fnumber whatever name is passed; the second
        // argument is the name rows are read by, as with n above.
        assertEquals("fnumber", getFieldName(prop("test_planrow", "number"), "code").getAlias());
    }

    @Test
    void cellsConvertByTypeWithDefaultsForNull() {
        DataType[] types = {DataType.BooleanType, DataType.StringType, DataType.IntegerType, DataType.LongType,
            DataType.BigDecimalType, DataType.DateType, DataType.DoubleType};
        Object[] defaults = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            defaults[i] = getDefaultValue(types[i]);
        }
        // Boolean, String, Integer, Long and BigDecimal get zero-like defaults, while Date and
        // Double get null.
        assertArrayEquals(new Object[]{false, "", 0, 0L, BigDecimal.ZERO, null, null}, defaults);
        // A slash-separated date string under TimestampType comes back as a java.util.Date;
        // unparsable text under DateType gives null.
        assertEquals(Date.class, get("2024/03/05", DataType.TimestampType).getClass());
        assertNull(get("not a date", DataType.DateType));
        // DoubleType leaves the string "7" as it is.
        assertEquals("7", get("7", DataType.DoubleType));
        Object[] row = new Object[2];
        set(meta("a", "b"), row, "b", "12");
        assertEquals("/12", getString(meta("a", "b"), row, "a") + "/" + getLong(meta("a", "b"), row, "b"));
    }

    @Test
    void metasAppendFieldsAndRowsArePaddedOrCut() {
        // mergeRowMeta appends the right-hand fields after the left ones, so c lands at index 2.
        RowMeta merged = mergeRowMeta(meta("a", "b"), meta("c"));
        assertEquals(2, merged.getFieldIndex("c"));
        // A null fields argument fails fast with an NPE whose message is "fields".
        assertEquals("fields", assertThrows(NullPointerException.class,
            () -> copyRowMeta(null, (Field[]) null)).getMessage());
        Object value = new Object();
        RowX rowX = new RowX(new Object[]{value, 5L, null});
        // Copies the value of a into c, which is index 2 of merged and the last slot of this
        // three-value RowX.
        copyValue(merged, rowX, "a", "c");
        set(merged, rowX, "b", 6L);
        assertEquals(6L, getLong(merged, rowX, "b"));
        // copyRowX to length 4 keeps the three values and pads with null.
        assertArrayEquals(new Object[]{value, 6L, value, null}, copyRowX(rowX, 4).values());
        // toPersistedArrayRow keeps only as many values as the meta has fields, here two.
        assertArrayEquals(new Object[]{value, 6L}, toPersistedArrayRow(meta("a", "b"), rowX).values());
    }
}
