/*
 * Moves plan rows between the algo DataSet form and mutable RowX arrays, and builds row metadata
 * from entity properties. Schemas are combined by appending fields. Rows are copied into arrays
 * padded or cut to the schema's field count. Each value is read or written at the index its key
 * has in the RowMeta describing the row. Typed getters convert through MpsConvertUtils, so a null
 * cell comes back as that type's default, while get with a DataType picks the conversion from the
 * type's ordinal. The RowMeta passed in must describe the row it is used with, since every index
 * comes from it.
 */
package kd.mmc.mps.common.util;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.algo.dataset.PersistedArrayRow;
import kd.bos.algo.dataset.RowFactory;
import kd.bos.algox.RowX;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.BigIntProp;
import kd.bos.entity.property.BooleanProp;
import kd.bos.entity.property.ComboProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.IntegerProp;
import kd.bos.entity.property.PKFieldProp;
import kd.bos.entity.property.TextProp;

public class MpsPlanDataSetUtils {



    /**
     * Left fields keep their positions and right fields follow them. Right field i therefore lands
     * at leftCount + i: with a three-field left meta, right field 0 moves to index 3.
     */
    public static RowMeta mergeRowMeta(RowMeta leftRowMeta, RowMeta rightRowMeta) {
        final List<Field> fields = Lists.newArrayListWithExpectedSize(leftRowMeta.getFieldCount() + rightRowMeta.getFieldCount());
        Collections.addAll(fields, leftRowMeta.getFields());
        Collections.addAll(fields, rightRowMeta.getFields());
        return new RowMeta(fields.toArray(new Field[0]));
    }

    /**
     * 转换成{@link DataSet}。
     *
     * @param rowXes  {@link RowX}
     * @param rowMeta {@link RowMeta}
     * @return {@link DataSet}
     */
    public static DataSet toDataSet(Iterable<RowX> rowXes, RowMeta rowMeta) {
        // A new Algo is created per call. Each RowX is copied into a row sized to rowMeta, so rows
        // shorter than the meta gain null tail values and longer rows lose their extra values.
        final Algo algo = Algo.create("DataSetUtils");
        final DataSetBuilder dataSetBuilder = algo.createDataSetBuilder(rowMeta);
        for (RowX rowX : rowXes) {
            dataSetBuilder.append(toPersistedArrayRow(rowMeta, rowX));
        }
        return dataSetBuilder.build();
    }

    /**
     * Returns the source text of a default-value literal for a property. Text and combo properties
     * get an empty string, and basedata gets 0L or an empty string depending on its referenced
     * key's default. Big ints get 0L, ints 0, decimals 0.0, booleans false, and everything else,
     * dates included, null.
     */
    public static String getExpr(IDataEntityProperty property) {
        final String expr;
        if (property instanceof TextProp || property instanceof ComboProp) {
            expr = "''";
        } else if (property instanceof BasedataProp) {
            final BasedataProp basedataProp = (BasedataProp)property;
            final IDataEntityProperty refIdProp = basedataProp.getRefIdProp();
            // The basedata's reference id property must be a PKFieldProp, because it is cast here.
            // A long key is recognised only when its default equals the Long 0, so an Integer 0
            // default selects the string literal.
            final Object defaultValue = ((PKFieldProp)refIdProp).getDefaultValue();
            if (Objects.equals(defaultValue, 0L)) {
                expr = "0L";
            } else {
                // 字符串
                expr = "''";
            }
        } else if (property instanceof BigIntProp) {
            expr = "0L";
        } else if (property instanceof IntegerProp) {
            expr = "0";
        } else if (property instanceof DecimalProp) {
            expr = "0.0";
        } else if (property instanceof BooleanProp) {
            expr = "false";
        } else {
            expr = "null";
        }
        return expr;
    }



    /**
     * Maps a property to an algo Field named by its alias, following the same type rules as
     * getExpr with a few differences. Primary-key properties are tested directly rather than
     * through a basedata reference, and dates get DateType. Only date and unmatched properties
     * pass true as the last flag.
     */
    public static Field getField(IDataEntityProperty property) {
        final String alias = property.getAlias();
        final Field field;
        if (property instanceof TextProp || property instanceof ComboProp) {
            field = new Field(alias, alias, DataType.StringType, false);
        } else if (property instanceof PKFieldProp) {
            final Object defaultValue = ((PKFieldProp)property).getDefaultValue();
            if (Objects.equals(defaultValue, 0L)) {
                field = new Field(alias, alias, DataType.LongType, false);
            } else {
                field = new Field(alias, alias, DataType.StringType, false);
            }
        } else if (property instanceof BigIntProp) {
            field = new Field(alias, alias, DataType.LongType, false);
        } else if (property instanceof IntegerProp) {
            field = new Field(alias, alias, DataType.IntegerType, false);
        } else if (property instanceof DecimalProp) {
            field = new Field(alias, alias, DataType.BigDecimalType, false);
        } else if (property instanceof DateTimeProp) {
            field = new Field(alias, alias, DataType.DateType, true);
        } else if (property instanceof BooleanProp) {
            field = new Field(alias, alias, DataType.BooleanType, false);
        } else {
            field = new Field(alias, alias, DataType.NullType, true);
        }
        return field;
    }



    /**
     * Same mapping as getField, except that the field's name comes from the name argument while
     * its alias still comes from the property.
     */
    public static Field getFieldName(IDataEntityProperty property, String name) {
        final String alias = property.getAlias();
        final Field field;
        if (property instanceof TextProp || property instanceof ComboProp) {
            field = new Field(name, alias, DataType.StringType, false);
        } else if (property instanceof PKFieldProp) {
            final Object defaultValue = ((PKFieldProp)property).getDefaultValue();
            if (Objects.equals(defaultValue, 0L)) {
                field = new Field(name, alias, DataType.LongType, false);
            } else {
                field = new Field(name, alias, DataType.StringType, false);
            }
        } else if (property instanceof BigIntProp) {
            field = new Field(name, alias, DataType.LongType, false);
        } else if (property instanceof IntegerProp) {
            field = new Field(name, alias, DataType.IntegerType, false);
        } else if (property instanceof DecimalProp) {
            field = new Field(name, alias, DataType.BigDecimalType, false);
        } else if (property instanceof DateTimeProp) {
            field = new Field(name, alias, DataType.DateType, true);
        } else if (property instanceof BooleanProp) {
            field = new Field(name, alias, DataType.BooleanType, false);
        } else {
            field = new Field(name, alias, DataType.NullType, true);
        }
        return field;
    }

    /**
     * Null cells come back as an empty string here, 0L from getLong and BigDecimal.ZERO from
     * getBigDecimal. Callers cannot tell a null cell from a stored default.
     */
    public static String getString(RowMeta rowMeta, Object[] row, String key) {
        return MpsConvertUtils.toString(getObject(rowMeta, row, key));
    }

    public static String getString(RowMeta rowMeta, RowX rowX, String key) {
        return getString(rowMeta, rowX.values(), key);
    }

    public static Long getLong(RowMeta rowMeta, Object[] row, String key) {
        return MpsConvertUtils.toLong(getObject(rowMeta, row, key));
    }

    public static Long getLong(RowMeta rowMeta, RowX rowX, String key) {
        return MpsConvertUtils.toLong(getObject(rowMeta, rowX.values(), key));
    }

    public static BigDecimal getBigDecimal(RowMeta rowMeta, RowX rowX, String key) {
        return MpsConvertUtils.toBigDecimal(getObject(rowMeta, rowX.values(), key));
    }

    public static BigDecimal getBigDecimal(RowMeta rowMeta, Object[] row, String key) {
        return MpsConvertUtils.toBigDecimal(getObject(rowMeta, row, key));
    }

    /**
     * Reads the cell at the key's index in the Row, then converts it by dataType as get(Object,
     * DataType) does.
     */
    public static Object get(RowMeta rowMeta, Row row, String key, DataType dataType) {
        Object value = row.get(rowMeta.getFieldIndex(key));
        return get(value, dataType);
    }

    public static void set(RowMeta rowMeta, RowX rowX, String key, Object value) {
        rowX.set(rowMeta.getFieldIndex(key), value);
    }

    public static void set(RowMeta rowMeta, Object[] row, String key, Object value) {
        row[rowMeta.getFieldIndex(key)] = value;
    }

    public static Object get(RowMeta rowMeta, Object[] row, String key, DataType dataType) {
        Object value = row[rowMeta.getFieldIndex(key)];
        return get(value, dataType);
    }
    /**
     * Converting null yields the per-type defaults: false, empty string, 0, 0L and BigDecimal.ZERO
     * for ordinals 0, 1, 2, 3 and 5. Dates and every other ordinal give null.
     */
    public static Object getDefaultValue(DataType dataType) {
        return get(null, dataType);
    }

    /**
     * Reads srcKey and writes destKey in the same RowX. The object reference itself is stored, so
     * both cells hold the same object.
     */
    public static void copyValue(RowMeta rowMeta, RowX rowX, String srcKey, String destKey) {
        rowX.set(rowMeta.getFieldIndex(destKey), getObject(rowMeta, rowX.values(), srcKey));
    }

    /**
     * 将{@link RowX}转换为{@link PersistedArrayRow}。
     */
    public static PersistedArrayRow toPersistedArrayRow(RowMeta rowMeta, RowX rowX) {
        // The copy is sized to the meta's field count rather than the RowX's length, because the
        // persisted row is created against rowMeta.
        final Object[] dest = copyArray(rowX.values(), rowMeta.getFieldCount());
        return (PersistedArrayRow) RowFactory.createPersistedRow(rowMeta, dest, false);
    }

    /**
     * 复制值到指定长度的新{@link RowX}。
     */
    public static RowX copyRowX(PersistedArrayRow src, int destLength) {
        final Object[] dest = copyArray(src.values(), destLength);
        return new RowX(dest);
    }

    /**
     * Arrays.copyOf pads with nulls or truncates. A three-value source copied to length 5 ends
     * with two nulls, and copied to length 2 loses its last value.
     */
    public static Object[] copyArray(Object[] src, int destLength) {
        return Arrays.copyOf(src, destLength);
    }

    public static RowX copyRowX(RowX src, int destLength) {
        final Object[] dest = copyArray(src.values(), destLength);
        return new RowX(dest);
    }



    /**
     * Null arguments are rejected before any copying, with fields checked first. Source fields
     * keep their indexes and the new ones follow, so a new field's index is the source field count
     * plus its position in fields.
     */
    public static RowMeta copyRowMeta(RowMeta srcRowMeta, Field... fields) {
        Objects.requireNonNull(fields, "fields");
        Objects.requireNonNull(srcRowMeta, "srcRowMeta");
        final int srcFieldLength = srcRowMeta.getFieldCount();
        final Field[] src = srcRowMeta.getFields();
        final Field[] dest = new Field[srcFieldLength + fields.length];
        System.arraycopy(src, 0, dest, 0, srcFieldLength);
        System.arraycopy(fields, 0, dest, srcFieldLength, fields.length);
        return new RowMeta(dest);
    }

    /**
     * Ordinal 0 converts to Boolean, 1 to String, 2 to Integer, 3 to Long and 5 to BigDecimal.
     * Ordinals 6 and 7 go through safeToDate, which gives null for unparsable text. Any other
     * ordinal, 4 included, returns the value unchanged.
     */
    public static Object get(Object value, DataType dataType) {
        // 按DataType的序号转换
        switch (dataType.ordinal) {
            case 0:
                value = MpsConvertUtils.toBoolean(value);
                break;
            case 1:
                value = MpsConvertUtils.toString(value);
                break;
            case 2:
                value = MpsConvertUtils.toInteger(value);
                break;
            case 3:
                value = MpsConvertUtils.toLong(value);
                break;
            case 5:
                value = MpsConvertUtils.toBigDecimal(value);
                break;
            case 6:
            case 7:
                value = MpsConvertUtils.safeToDate(value);
                break;
            default:
                break;

        }
        return value;
    }

    /**
     * Returns the raw cell without conversion; the typed getters and copyValue all read through
     * it.
     */
    private static Object getObject(RowMeta rowMeta, Object[] row, String key) {
        return row[rowMeta.getFieldIndex(key)];
    }
}
