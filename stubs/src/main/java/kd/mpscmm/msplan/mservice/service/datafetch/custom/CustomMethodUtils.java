/*
 * Stand-in for the sibling planning module: recognises custom-method formulas and computes them
 * row by row. The stand-in's own syntax (case-insensitive keyword, the method as quoted text):
 *
 *     CUSTOM('com.example.SomeClass.someMethod', field1, field2, ...)
 *
 * It names a public static Java method taking as many parameters as fields are listed; each row's
 * values of those fields (in order) are its arguments and its result fills the target column.
 * The formula is also valid for the shared expression parser, so its fields are found as source
 * fields to read.
 */
package kd.mpscmm.msplan.mservice.service.datafetch.custom;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.MapFunction;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.exception.KDBizException;

public class CustomMethodUtils {

    private static final Pattern CUSTOM_PATTERN = Pattern.compile(
            "^\\s*CUSTOM\\s*\\(\\s*(['\"])([\\w$.]+)\\.([\\w$]+)\\1\\s*((?:,\\s*[\\w$.]+\\s*)*)\\)\\s*$",
            Pattern.CASE_INSENSITIVE);

    // The custom method a formula names, or null when the formula is not a custom-method formula.
    public static CustomMethodStruct getCustomMethodStructByCalFields(String formula) {
        if (formula == null) {
            return null;
        }
        Matcher m = CUSTOM_PATTERN.matcher(formula);
        if (!m.matches()) {
            return null;
        }
        List<String> fields = new ArrayList<>();
        for (String part : m.group(4).split(",")) {
            if (!part.trim().isEmpty()) {
                fields.add(part.trim());
            }
        }
        return new CustomMethodStruct(m.group(2), m.group(3), fields);
    }

    /*
     * A map function that copies each row and writes the method's result into targetField (which
     * rowMeta must already hold). Null when the class or a fitting public static method is missing.
     */
    public static MapFunction buildAlgoMapFunction(RowMeta rowMeta, String targetField, CustomMethodStruct struct) {
        Method method = findMethod(struct);
        if (method == null) {
            return null;
        }
        int targetIndex = rowMeta.getFieldIndex(targetField);
        int[] argIndexes = new int[struct.getArgFields().size()];
        for (int i = 0; i < argIndexes.length; i++) {
            argIndexes[i] = rowMeta.getFieldIndex(struct.getArgFields().get(i));
        }
        // the target column takes the type of the method's result
        Field[] fields = rowMeta.getFields();
        fields[targetIndex] = new Field(fields[targetIndex].getName(), DataType.of(method.getReturnType()));
        RowMeta resultMeta = new RowMeta(fields);
        return new CustomMapFunction(method, argIndexes, targetIndex, resultMeta);
    }

    private static Method findMethod(CustomMethodStruct struct) {
        Class<?> cls;
        try {
            cls = Class.forName(struct.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(struct.getMethodName()) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == struct.getArgFields().size()) {
                return method;
            }
        }
        return null;
    }

    private static class CustomMapFunction extends MapFunction {

        private final Method method;

        private final int[] argIndexes;

        private final int targetIndex;

        private final RowMeta resultMeta;

        CustomMapFunction(Method method, int[] argIndexes, int targetIndex, RowMeta resultMeta) {
            this.method = method;
            this.argIndexes = argIndexes;
            this.targetIndex = targetIndex;
            this.resultMeta = resultMeta;
        }

        @Override
        public Object[] map(Row row) {
            Object[] values = new Object[resultMeta.getFieldCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(i);
            }
            Object[] args = new Object[argIndexes.length];
            for (int i = 0; i < args.length; i++) {
                args[i] = row.get(argIndexes[i]);
            }
            try {
                values[targetIndex] = method.invoke(null, args);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new KDBizException(method + ": " + e.getMessage());
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new KDBizException(method + ": " + cause);
            }
            return values;
        }

        @Override
        public RowMeta getResultRowMeta() {
            return resultMeta;
        }
    }
}
