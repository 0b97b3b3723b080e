/*
 * Turns a status rule's match and write entry mappings into a query against the rule's source
 * entity, then runs it. The rule's filter JSON becomes a QFilter, and each mapping becomes an
 * aliased select expression or a custom-method column. parseFieldMapping builds a
 * FetchDataQueryModule holding the source fields to read and those expressions, and
 * getDataSetByModel runs it and computes every column. genSrcEntityQFilter narrows the source
 * filter to values read from the current records, and collectCurrentBillMatchKeys joins the match
 * columns into composite keys. Aliases such as matchentry_x tie these methods together, and
 * formula text is parsed to find which source fields must be read.
 */
package kd.mmc.mps.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.MapFunction;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRValByCondition;
import kd.bos.entity.botp.CRValByConditions;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.DateProp;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.formula.excel.Expr;
import kd.bos.formula.excel.ExprParser;
import kd.bos.formula.excel.MapExecuteContext;
import kd.bos.formula.excel.VerifyVisitor;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.user.UserService;
import kd.mpscmm.msplan.mrp.business.helper.BillFieldEntityHelper;
import kd.mpscmm.msplan.mservice.service.datafetch.custom.CustomMethodStruct;
import kd.mpscmm.msplan.mservice.service.datafetch.custom.CustomMethodUtils;
import kd.mpscmm.msplan.mservice.service.datafetch.model.FetchDataQueryModule;
import kd.mpscmm.msplan.mservice.service.datafetch.util.DataSourceFetchDataUtil;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Holds only static helpers with no mutable state, so callers pass in every rule object, entity
 * type and filter each method needs.
 */
public class StatusRuleFetchDataUtils {

    private static final Log log = LogFactory.getLog(StatusRuleFetchDataUtils.class);

    private static final String CUR_PROJECT = "mmc-mps-common";

    private static final String RES_STATUSRULEFETCHDATAUTILS_0 = ResManager.loadKDString("【请替换】提示信息", "StatusRuleFetchDataUtils_0", "mmc-mps-common");// 【请替换】提示信息

    /**
     * Builds the filter from the JSON condition stored in ruleObj under filterField. The result is
     * never null: an empty condition gives only the always-true seed.
     */
    public static QFilter getQFilter(DynamicObject ruleObj, String filterField) {

        String filterContent = ruleObj.getString(filterField);

        // Only the key desfiltertxt_tag resolves fields against the destination entity; any other
        // key, including the source filter key, uses the source entity, so the JSON must match
        // that entity's fields.
        DynamicObject billEntity = filterField.equals("desfiltertxt_tag") ? ruleObj.getDynamicObject("desentity") : ruleObj.getDynamicObject("srcentity");
        MainEntityType entityType = MetadataServiceHelper.getDataEntityType(billEntity.getString("number"));
        // An always-true 1 = 1 seed gives and() something to attach to and keeps the return value
        // usable when no condition is configured.
        QFilter filter = new QFilter("1", "=", "1", true);
        QFilter tmpFilter = null;

        if (!StringUtils.isEmpty(filterContent)) {
            FilterCondition filterCondition = SerializationUtils.fromJsonString(filterContent, FilterCondition.class);
            // The user service is attached before buildFilter so the build has it; getQFilter is
            // read only after building.
            FilterBuilder fb = new FilterBuilder(entityType, filterCondition);
            UserService userService = new UserService();
            fb.setUserService(userService);
            fb.buildFilter(false);
            tmpFilter = fb.getQFilter();
            // A condition that builds to nothing leaves the seed unchanged rather than adding a
            // null clause.
            if (tmpFilter != null) {
                filter = filter.and(tmpFilter);
            }
        }

        return filter;
    }

    /**
     * 获取取数关系目标实体字段合并方式配置
     * key ： 字段。格式：实体_字段
     * value ： 合并类型
     *
     * @param ruleObj
     * @return
     */
    public static Map<String, String> getMergeFieldMapping(DynamicObject ruleObj) {
        DynamicObjectCollection writeEntrys = ruleObj.getDynamicObjectCollection("writeentry");
        // Keys look like writeentry_<wdestentityflag>. Collectors.toMap fails with
        // IllegalStateException if two write rows give the same key, and with a
        // NullPointerException if a row's wmergetype is null.
        return writeEntrys.stream().collect(
                Collectors.toMap(writeEntry -> String.format("%s_%s", "writeentry",
                                writeEntry.getString("wdestentityflag")),
                        writeEntry -> writeEntry.getString("wmergetype")));
    }

    /**
     * Builds the query module from the rule, queries its source entity and then computes the
     * mapped columns. With a null srcFilter, only the module's own filters apply.
     */
    public static DataSet getDataSetByModel(DynamicObject ruleObj, QFilter srcFilter) {
        FetchDataQueryModule mqueryMD = getQueryModuleByStatusRule(ruleObj);
        // When srcFilter is given, the query below passes only srcFilter.toArray(). The module's
        // filters reach it only through these and calls on srcFilter.
        if (srcFilter != null) {
            QFilter[] qFilters = mqueryMD.getqFilters();
            if (qFilters != null) {
                for (QFilter filter : qFilters) {
                    srcFilter.and(filter);
                }
            }
        }

        // mqueryMD.getOql() holds the comma-separated raw source fields; the aliased expressions
        // are applied later by select in the overload below.
        DataSet ds = QueryServiceHelper.queryDataSet(DataSourceFetchDataUtil.class.getName(), mqueryMD.getMt(),
                mqueryMD.getOql(), (srcFilter == null ? mqueryMD.getqFilters() : srcFilter.toArray()), null);

        return getDataSetByModel(mqueryMD, ds);
    }

    /**
     * Extends a dataset of raw source fields with the mapped columns. Plain expressions come from
     * getSelFields, and custom-method columns are computed row by row with map functions.
     */
    public static DataSet getDataSetByModel(FetchDataQueryModule queryMD, DataSet ds) {
        // Copying into a new list keeps the module's own selFields list unchanged while custom
        // columns are appended.
        List<String> allField = new LinkedList<>(queryMD.getSelFields());

        Map<String, CustomMethodStruct> customMethodStructMap = queryMD.getCustomMethodStructMap();

        for (Map.Entry<String, CustomMethodStruct> entry : customMethodStructMap.entrySet()) {
            String targetField = entry.getKey();
            allField.add(targetField);
            CustomMethodStruct customMethodStruct = entry.getValue();
            // The target column is added as null first, so the row meta passed to
            // buildAlgoMapFunction already holds it for the map function to fill.
            ds = ds.addNullField(targetField);
            MapFunction function = CustomMethodUtils.buildAlgoMapFunction(ds.getRowMeta(), targetField,
                    customMethodStruct);
            // If no map function can be built, the column stays null but is still kept in the
            // final select.
            if (function != null) {
                ds = ds.map(function);
            }
        }
        // Output columns are the select expressions in mapping order, then the custom columns in
        // the map's iteration order. Raw source fields not listed are dropped.
        ds = ds.select(allField.toArray(new String[]{}));

        return ds;
    }

    /**
     * Builds the query module from the rule's source entity, its source filter JSON and its
     * non-empty match and write entry collections.
     */
    public static FetchDataQueryModule getQueryModuleByStatusRule(DynamicObject ruleObj) {

        String filterContent = ruleObj.getString("srcfiltertxt_tag");
        DynamicObjectCollection matchEntry = ruleObj.getDynamicObjectCollection("matchentry");
        DynamicObjectCollection writeEntry = ruleObj.getDynamicObjectCollection("writeentry");

        DynamicObject srcBillEntity = ruleObj.getDynamicObject("srcentity");
        MainEntityType srcType = MetadataServiceHelper.getDataEntityType(srcBillEntity.getString("number"));
        QFilter filter = new QFilter("1", "=", "1", true);
        QFilter tmpFilter = null;

        if (!StringUtils.isEmpty(filterContent)) {
            FilterCondition filterCondition = SerializationUtils.fromJsonString(filterContent, FilterCondition.class);
            FilterBuilder fb = new FilterBuilder(srcType, filterCondition);
            UserService userService = new UserService();
            fb.setUserService(userService);
            fb.buildFilter(false);
            tmpFilter = fb.getQFilter();
            if (tmpFilter != null) {
                filter = filter.and(tmpFilter);
            }
        }
        // Match entries always come before write entries, and empty collections are skipped. With
        // both empty, parseFieldMapping gets no source fields, and its trim of the trailing
        // separator throws.
        List<DynamicObjectCollection> ls = new ArrayList<>(2);
        if (!matchEntry.isEmpty()) {
            ls.add(matchEntry);
        }
        if (!writeEntry.isEmpty()) {
            ls.add(writeEntry);
        }

        return parseFieldMapping(srcType, filter, ls.toArray(new DynamicObjectCollection[0]));
    }


    /**
     * Returns the rule's source filter narrowed by the values that the records matched by idfilter
     * hold in every source field the match entries reference. For example, if material is
     * referenced and the rows hold 5, 5 and 7, the filter gains material in (5, 7).
     */
    public static QFilter genSrcEntityQFilter(MainEntityType mainEntityType, QFilter idfilter, DynamicObject rule) {
        String srcTypeName = mainEntityType.getName();
        String filterContent = rule.getString("srcfiltertxt_tag");
        QFilter filter = new QFilter("1", "=", "1", true);
        QFilter tmpFilter = null;

        if (!StringUtils.isEmpty(filterContent)) {
            FilterCondition filterCondition = SerializationUtils.fromJsonString(filterContent, FilterCondition.class);
            FilterBuilder fb = new FilterBuilder(mainEntityType, filterCondition);
            UserService userService = new UserService();
            fb.setUserService(userService);
            fb.buildFilter(false);
            tmpFilter = fb.getQFilter();
            if (tmpFilter != null) {
                filter = filter.and(tmpFilter);
            }
        }

        // Only the match entries are scanned, so the flags chosen below are always the m-prefixed
        // ones.
        DynamicObjectCollection entrys = rule.getDynamicObjectCollection("matchentry");

        Set<String> formulaSrcFields = new HashSet<>(8);
        String destFieldFlag, srcFieldFlag, formulaFlag, typeFlag;
        destFieldFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mdestfieldflag" : "wdestfieldflag";
        srcFieldFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "msourcefieldflag" : "wsourcefieldflag";
        formulaFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mcalculateexc_tag" : "wcalculateexc_tag";
        typeFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mconverttype" : "wconverttype";
        for (DynamicObject mapping : entrys) {
            String destField = mapping.getString(destFieldFlag);
            String srcField = mapping.getString(srcFieldFlag);
            String type = mapping.getString(typeFlag);
            String formula = mapping.getString(formulaFlag);
            String formulaStr;
            // A mapping with no source field must be a conditional (type 2), a constant (type 3)
            // or a formula; in this method only the source fields it references are gathered.
            if (StringUtils.isEmpty(srcField)) {

                // 条件取数
                if (Objects.equals(type, "2")) {
                    // A conditional mapping becomes CASE WHEN cond THEN value ... END, and each
                    // WHEN clause's condition and value fields are both gathered.
                    CRValByConditions valByConditions = SerializationUtils.fromJsonString(formula, CRValByConditions.class);
                    StringBuilder sb = new StringBuilder(128);
                    sb.append("CASE");
                    for (CRValByCondition item : valByConditions.getItems()) {
                        FilterCondition filterCondition = item.getCondition().getFilterCondition();
                        // 生成过滤条件脚本
                        FilterBuilder filterBuilder = new FilterBuilder(mainEntityType, filterCondition);
                        String[] strings = filterBuilder.buildFilterScript();
                        String conditionFormula = strings[0];
                        String valFormula = item.getFormula().getExpression();
                        // Prefixes such as srcTypeName. are removed so the names match plain field
                        // names in the source entity's query.
                        valFormula = valFormula.replace(srcTypeName + ".", "");

                        String upperCase = valFormula.toUpperCase(Locale.ENGLISH);
                        // Date-producing functions are wrapped as cast(... AS Timestamp). For
                        // example, NOW() becomes cast(NOW() AS Timestamp).
                        if (upperCase.startsWith("NOW(") || upperCase.startsWith("DATE(") || upperCase.startsWith("TO_DATE(") || upperCase.startsWith("DATEADD(")) {
                            valFormula = "cast(" + valFormula + " AS Timestamp)";
                        }
                        // 取字段变量名
                        valFormula = getFormulaVariable(valFormula, formulaSrcFields);
                        // Condition fields are changed to absolute property names before being
                        // gathered, so entry fields carry their entry prefix in the query.
                        conditionFormula = getConditionFormulaVariable(conditionFormula, formulaSrcFields, mainEntityType); //取数条件字段处理
                        sb.append(" WHEN ").append(conditionFormula).append(" THEN ").append(valFormula);
                    }
                    sb.append(" END");
                    continue;
                }

                // 非条件取数
                boolean isUnSet = StringUtils.isEmpty(formula);
                // The stored formula is a JSON object whose expression property holds the text. A
                // missing or empty expression leads to the exception below.
                JSONObject jo = isUnSet ? null : JSON.parseObject(formula);
                formulaStr = jo == null ? null : jo.getString("expression");
                if (formulaStr != null && !StringUtils.isEmpty(formulaStr)) {
                    // An expression of only whitespace is skipped without error and adds no field.
                    if (StringUtils.isBlank(formulaStr)) {
                        continue;
                    }
                    formulaStr = formulaStr.replace(srcTypeName + ".", "");
                    // Constants reference no fields. A non-numeric constant such as abc becomes
                    // 'abc', while 12 stays 12; neither is scanned for variables.
                    if (Objects.equals(type, "3") && !NumberUtils.isNumber(formulaStr)) {
                        formulaStr = String.format("'%s'", formulaStr);
                    } else if (!Objects.equals(type, "3")) {
                        formulaStr = getFormulaVariable(formulaStr, formulaSrcFields);
                    }
                    continue;
                }
                // A mapping with neither a source field nor an expression stops processing with an
                // exception.
                throw new KDBizException(new ErrorCode("EMPTY_FIELD_CONTENT", String.format(
                        ResManager.loadKDString("%s的取数设置“%2$s”（id:%3$s）字段“%4$s”未设置。",
                                "DataSourceFetchDataUtil_0", "mpscmm-msplan-mservice"),
                        entrys.getDynamicObjectType().getDisplayName().getLocaleValue(),
                        ((DynamicObject) mapping.getParent()).getString("name"),
                        ((DynamicObject) mapping.getParent()).getString("id"), destField)));
            }
            // A direct source field is passed through the formula parser too, so its name is
            // gathered in lower case.
            formulaStr = getFormulaVariable(srcField, formulaSrcFields);
        }
        // 先取目标表据以上规则提取来源表字段内容，与规则内已有来源表条件取其交集


        Map<String, Set<Object>> fieldValuesMap = new LinkedHashMap<>(2);
        // LinkedHashMap and LinkedHashSet keep fields and values in first-seen order and drop
        // duplicate values.
        for (String formulaSrcField : formulaSrcFields) {
            fieldValuesMap.put(formulaSrcField, new LinkedHashSet<>(2));
        }
        // Only records matching both idfilter and the configured source filter are read, using
        // exactly the gathered field names.
        try (DataSet query = QueryServiceHelper.queryDataSet("QuerySrcData", srcTypeName, String.join(",", formulaSrcFields), new QFilter[]{idfilter, filter}, "")) {
            for (Row row : query) {
                for (String formulaSrcField : formulaSrcFields) {
                    Object val = row.get(formulaSrcField);
                    // Null values are not collected, so a field that is null on every row adds no
                    // in-clause below.
                    if (val != null) {
                        fieldValuesMap.get(formulaSrcField).add(val);
                    }
                }
            }
        }

        for (Map.Entry<String, Set<Object>> entry : fieldValuesMap.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                // Each referenced field with at least one value is added to filter as an in-clause
                // on its distinct values.
                filter.and(entry.getKey(), "in", entry.getValue().toArray());
            }
        }

        return filter;
    }

    /**
     * 采集当前单据的匹配键集合。
     */
    public static Set<String> collectCurrentBillMatchKeys(DynamicObject ruleObj, QFilter idFilter, MainEntityType destEntityType) {
        // Each key joins one row's match values, after normalizeMatchValue, with '|' in dataset
        // column order. Null inputs give an empty set.
        Set<String> keys = new HashSet<>(8);
        if (idFilter == null || ruleObj == null) {
            return keys;
        }
        DataSet ds = null;
        try {
            ds = getDataSetByModel(ruleObj, idFilter);
            if (ds == null) {
                return keys;
            }
            String[] fieldNames = ds.getRowMeta().getFieldNames();
            // Column aliases follow entityname_field, so matchentry_material gives material. Only
            // the text before the first underscore is cut, so matchentry_a_b gives a_b.
            String[] matchFields = Arrays.stream(fieldNames).filter(fn -> fn.contains("matchentry"))
                    .map(fn -> fn.substring(fn.indexOf("_") + 1)).toArray(String[]::new);
            if (matchFields.length == 0) {
                return keys;
            }
            while (ds.hasNext()) {
                Row r = ds.next();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < matchFields.length; i++) {
                    if (i > 0) {
                        sb.append('|');
                    }
                    Object v = r.get("matchentry_" + matchFields[i]);
                    // A null after normalization becomes an empty segment. For example, material
                    // 100 and a null text field give the key 100|.
                    sb.append(Objects.toString(normalizeMatchValue(destEntityType, matchFields[i], v), ""));
                }
                keys.add(sb.toString());
            }
        } finally {
            // The dataset is closed whether key building ends normally or with an exception, and a
            // failure while closing is ignored.
            if (ds != null) {
                try {
                    ds.close();
                } catch (Exception ignored) {
                }
            }
        }
        return keys;
    }

    /**
     * Makes basedata and date values compare the same whether they arrive as objects or raw
     * values. A field the type does not know, or a null type, leaves the value as it is.
     */
    private static Object normalizeMatchValue(MainEntityType type, String field, Object val) {
        if (type != null) {
            DynamicProperty property = type.getProperty(field);
            // Basedata becomes its id, and a missing value becomes 0, the same key as an object
            // whose id is 0.
            if (property instanceof BasedataProp) {
                if (val == null) {
                    return 0;
                }
                if (val instanceof DynamicObject) {
                    return ((DynamicObject) val).get("id");
                }
                return val;
            }
            // Dates become epoch milliseconds, and a missing date becomes 0.
            if (property instanceof DateProp) {
                if (val == null) {
                    return 0;
                }
                if (val instanceof Date) {
                    return ((Date) val).getTime();
                }
                return val;
            }
        }
        return val;
    }

    /**
     * Converts mapping collections into a FetchDataQueryModule for srcType. Each collection's
     * flags depend on whether its type is matchentry; any other name is read with the write-entry
     * flags. Every destination field becomes an aliased select expression, a null column or a
     * custom-method column, and the referenced source fields become the comma-separated oql.
     */
    public static FetchDataQueryModule parseFieldMapping(MainEntityType srcType, QFilter filter,
                                                         DynamicObjectCollection... colls) {

        String srcTypeName = srcType.getName();
        List<String> selFields = new ArrayList<>(16);
        Map<String, CustomMethodStruct> customMethodStructMap = new HashMap<>(16);
        StringBuilder queryField = new StringBuilder();
        String algoStr = "";
        Set<String> querySrcFields = new HashSet<>(16);

        for (DynamicObjectCollection entrys : colls) {
            String destFieldFlag, srcFieldFlag, formulaFlag, typeFlag;
            destFieldFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mdestfieldflag" : "wdestfieldflag";
            srcFieldFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "msourcefieldflag" : "wsourcefieldflag";
            formulaFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mcalculateexc_tag" : "wcalculateexc_tag";
            typeFlag = entrys.getDynamicObjectType().getName().equals("matchentry") ? "mconverttype" : "wconverttype";

            // Both are reset per collection. formulaDestToSrcMap is keyed by destination field, so
            // if two rows target the same field, the later expression is used for both.
            Set<String> formulaSrcFields = new HashSet<>(8);
            Map<String, String> formulaDestToSrcMap = new HashMap<>(8);

            for (DynamicObject mapping : entrys) {
                String destField = mapping.getString(destFieldFlag);
                String srcField = mapping.getString(srcFieldFlag);
                String type = mapping.getString(typeFlag);
                String formula = mapping.getString(formulaFlag);
                String formulaStr;

                if (StringUtils.isEmpty(srcField)) {

                    // 条件取数
                    if (Objects.equals(type, "2")) {
                        CRValByConditions valByConditions = SerializationUtils.fromJsonString(formula, CRValByConditions.class);
                        // The entity type is loaded again by name so the condition scripts and
                        // absolute property names come from loaded metadata.
                        MainEntityType mainEntityType = MetadataServiceHelper.getDataEntityType(srcTypeName);
                        StringBuilder sb = new StringBuilder(128);
                        sb.append("CASE");
                        for (CRValByCondition item : valByConditions.getItems()) {
                            FilterCondition filterCondition = item.getCondition().getFilterCondition();
                            // 生成过滤条件脚本
                            FilterBuilder filterBuilder = new FilterBuilder(mainEntityType, filterCondition);
                            String[] strings = filterBuilder.buildFilterScript();
                            String conditionFormula = strings[0];
                            String valFormula = item.getFormula().getExpression();
                            valFormula = valFormula.replace(srcTypeName + ".", "");

                            String upperCase = valFormula.toUpperCase(Locale.ENGLISH);
                            if (upperCase.startsWith("NOW(") || upperCase.startsWith("DATE(") || upperCase.startsWith("TO_DATE(") || upperCase.startsWith("DATEADD(")) {
                                valFormula = "cast(" + valFormula + " AS Timestamp)";
                            }
                            // 取字段变量名
                            valFormula = getFormulaVariable(valFormula, formulaSrcFields);
                            conditionFormula = getConditionFormulaVariable(conditionFormula, formulaSrcFields, mainEntityType); //取数条件字段处理
                            sb.append(" WHEN ").append(conditionFormula).append(" THEN ").append(valFormula);
                        }
                        // The finished CASE expression is stored as the destination field's
                        // expression.
                        formulaStr = sb.append(" END")
                                .toString();
                        formulaDestToSrcMap.put(destField, formulaStr);
                        continue;
                    }

                    // 非条件取数
                    boolean isUnSet = StringUtils.isEmpty(formula);
                    JSONObject jo = isUnSet ? null : JSON.parseObject(formula);
                    formulaStr = jo == null ? null : jo.getString("expression");
                    if (formulaStr != null && !StringUtils.isEmpty(formulaStr)) {
                        // A whitespace-only expression is skipped, so this destination field gets
                        // a null column below.
                        if (StringUtils.isBlank(formulaStr)) {
                            continue;
                        }
                        formulaStr = formulaStr.replace(srcTypeName + ".", "");
                        // Constant values are quoted unless numeric and read no source fields.
                        if (Objects.equals(type, "3") && !NumberUtils.isNumber(formulaStr)) {
                            formulaStr = String.format("'%s'", formulaStr);
                        } else if (!Objects.equals(type, "3")) {
                            formulaStr = getFormulaVariable(formulaStr, formulaSrcFields);
                        }
                        formulaDestToSrcMap.put(destField, formulaStr);
                        continue;
                    }
                    // Construction of the module ends with an exception when a mapping has no
                    // source field and no expression.
                    throw new KDBizException(new ErrorCode("EMPTY_FIELD_CONTENT", String.format(
                            ResManager.loadKDString("%s的取数设置“%2$s”（id:%3$s）字段“%4$s”未设置。",
                                    "DataSourceFetchDataUtil_0", "mpscmm-msplan-mservice"),
                            entrys.getDynamicObjectType().getDisplayName().getLocaleValue(),
                            ((DynamicObject) mapping.getParent()).getString("name"),
                            ((DynamicObject) mapping.getParent()).getString("id"), destField)));
                }
                // A plain source field acts as its own expression, and its lower-cased name is
                // added to the fields to read.
                formulaStr = getFormulaVariable(srcField, formulaSrcFields);
                formulaDestToSrcMap.put(destField, formulaStr);
            }
            // A second pass over the rows emits one column per row in collection order, now that
            // every expression is known.
            for (DynamicObject mapping : entrys) {
                String col = mapping.getString(destFieldFlag);
                String formulaSrcField = formulaDestToSrcMap.get(col);
                // The alias prefixes the destination field with the row's entity type name, for
                // example matchentry_material, which collectCurrentBillMatchKeys and callers rely
                // on.
                col = mapping.getDataEntityType().getName() + "_" + col;
                if (formulaSrcField == null) {
                    // A field with no expression is still selected, as null, so every mapped
                    // column exists in the result.
                    selFields.add("null " + col);
                    continue;
                }
                // Expressions recognised as custom method calls are computed later in
                // getDataSetByModel instead of in the select list.
                CustomMethodStruct customMethod = CustomMethodUtils.getCustomMethodStructByCalFields(formulaSrcField);
                if (customMethod != null) {
                    customMethodStructMap.put(col, customMethod);
                    continue;
                }
                // For example, source field qty mapped to destination qty gives (qty) AS
                // writeentry_qty.
                selFields.add(String.format("(%s) AS %s", formulaSrcField, col));
            }
            for (String src : formulaSrcFields) {
                // The entity's own name is never added as a source field to read, and a field that
                // an earlier collection already added is not added again.
                if (!srcTypeName.equalsIgnoreCase(src) && querySrcFields.add(src)) {
                    queryField.append(src).append(", ");
                }
            }
        }
        // 去掉最后一个", "
        queryField.setLength(queryField.length() - 2);
        // After the trim, for example, "qty, material, " becomes "qty, material".
        String oql = queryField.toString();

        // With algoStr empty, getFields finds no names, so oql is returned unchanged.
        oql = getFieldsSet(oql, algoStr);

        log.info(String.format("-----getQueryModuleByModel----------filter = %s,oql = %s,algoStr = %s,selFields = %s",
                filter, oql, algoStr, selFields));
        // One filter array and one oql serve all collections, so match and write columns come from
        // the same query.
        return new FetchDataQueryModule(srcTypeName, oql, new QFilter[]{filter}, selFields, algoStr,
                customMethodStructMap);
    }

    /**
     * Maps property keys of the whole entity to properties. Header fields keep their plain key,
     * and entry fields are prefixed, as billentry.qty for field qty in entry billentry. A later
     * entity with the same key overwrites an earlier one.
     */
    public static Map<String, IDataEntityProperty> getAllEntityProp(MainEntityType mainType) {
        Map<String, IDataEntityProperty> result = new HashMap<>(32);
        String name = mainType.getName();
        Map<String, EntityType> allEntities = mainType.getAllEntities();
        for (Map.Entry<String, EntityType> entry : allEntities.entrySet()) {
            EntityType value = entry.getValue();
            String entryName = value.getName();
            // The entity whose name equals the main type's name is the header; its fields are
            // stored without a prefix.
            if (name.equals(entryName)) {
                result.putAll(value.getFields());
                continue;
            }
            Map<String, IDataEntityProperty> fields = value.getFields();
            for (Map.Entry<String, IDataEntityProperty> e : fields.entrySet()) {
                String entryKey = entryName + "." + e.getKey();
                result.put(entryKey, e.getValue());
            }
        }
        return result;
    }

    /**
     * Adds each variable referenced in formula to vars in lower case and returns formula
     * unchanged.
     */
    public static String getFormulaVariable(String formula, Set<String> vars) {
        Expr expr = ExprParser.parse(formula);
        // The context has no variables bound, so every identifier the verifier cannot resolve is
        // reported and taken as a field name.
        VerifyVisitor visitor = new VerifyVisitor(new MapExecuteContext());
        expr.accept(visitor);
        List<String> invalidSymboList = visitor.getInvalidSymboList();
        for (String s : invalidSymboList) {
            vars.add(s.toLowerCase(Locale.ENGLISH));
        }
        return formula;
    }

    /**
     * Like getFormulaVariable, but for a filter script: property names are replaced by absolute
     * property names, and blank-value comparisons are rewritten as null checks.
     */
    public static String getConditionFormulaVariable(String formula, Set<String> vars, MainEntityType mainEntityType) {
        Expr expr = ExprParser.parse(formula);
        VerifyVisitor visitor = new VerifyVisitor(new MapExecuteContext());
        expr.accept(visitor);
        List<String> invalidSymboList = visitor.getInvalidSymboList();
        for (String s : invalidSymboList) {
            s = s.toLowerCase(Locale.ENGLISH);
            // A dotted symbol has only its first segment resolved. Symbols the entity does not
            // know, such as function names, are neither gathered nor rewritten.
            String absoluteFieldName = s;
            String[] str = s.split("\\.");
            if (str.length > 1 && mainEntityType.findProperty(str[0]) != null) {
                StringBuilder sb = new StringBuilder(BillFieldEntityHelper.getAbsolutePropertyName(mainEntityType.findProperty(str[0])).toLowerCase(Locale.ENGLISH));
                for (int i = 1; i < str.length; i++) {
                    sb.append('.').append(str[i]);
                }
                absoluteFieldName = sb.toString();
            } else if (mainEntityType.findProperty(s) != null) {
                absoluteFieldName = BillFieldEntityHelper.getAbsolutePropertyName(mainEntityType.findProperty(s)).toLowerCase(Locale.ENGLISH);
            } else {
                continue;
            }
            vars.add(absoluteFieldName);
            if (!absoluteFieldName.equals(s)) {
                // The three patterns cover a name just after an opening parenthesis, just before a
                // closing one, or between spaces. If getAbsolutePropertyName gave billentry.qty
                // for qty, (qty > 1) would become (billentry.qty > 1).
                formula = formula.replaceAll("\\(" + s + " ", "(" + absoluteFieldName + " ");
                formula = formula.replaceAll(" " + s + "\\)", " " + absoluteFieldName + ")");
                formula = formula.replaceAll(" " + s + " ", " " + absoluteFieldName + " ");
            }
        }
        //处理条件字段等于或不等于空白值的情况
        int firstIdx = formula.indexOf("trim(EMPTY_TO_TEXT(");
        // The loop below rewrites each trim(EMPTY_TO_TEXT(field, ...)) comparison against '' into
        // a null check, so blank conditions become is null or is not null.
        String nullStr = " is not null";
        StringBuilder sb = new StringBuilder();
        while (firstIdx >= 0) {
            sb.setLength(0);
            int comIdx = -1, nullIdx, bracketIdx = -1, countBracket = 0;
            // 19 is the length of trim(EMPTY_TO_TEXT(. The scan stops at the second closing
            // parenthesis, and the last comma seen before it ends the field argument.
            for (int i = firstIdx + 19; i < formula.length(); i++) {
                if (formula.charAt(i) == ',') {
                    comIdx = i;
                } else if (formula.charAt(i) == ')') {
                    countBracket++;
                }
                if (countBracket == 2) {
                    bracketIdx = i;
                    break;
                }
            }
            // The nearer of != '' (is not null) and = '' (is null) after the marker decides. The
            // offsets 5 and 4 skip past the comparison.
            nullIdx = formula.indexOf("!= ''", bracketIdx);
            if (nullIdx < 0 || nullIdx > formula.indexOf("= ''", bracketIdx)) {
                nullIdx = formula.indexOf("= ''", bracketIdx);
                nullIdx += 4;
                nullStr = " is null";
            } else {
                nullIdx += 5;
                nullStr = " is not null";
            }
            // For example, trim(EMPTY_TO_TEXT(f, '')) = '' and x becomes f is null and x.
            sb.append(formula.substring(0, firstIdx)).append(formula.substring(firstIdx + 19, comIdx)).append(nullStr).append(formula.substring(nullIdx, formula.length()));
            formula = sb.toString();
            // Each pass removes one marker, so the loop ends once no trim(EMPTY_TO_TEXT( is left.
            firstIdx = formula.indexOf("trim(EMPTY_TO_TEXT(");
        }
        return formula;
    }

    /**
     * Returns oql with each name used in algoStr added if oql does not already list it, compared
     * after trimming.
     */
    public static String getFieldsSet(String oql, String algoStr) {
        StringBuilder fieldsbuilder = new StringBuilder();
        fieldsbuilder.append(oql);
        String[] fields = oql.split("[,]");
        Set<String> fieldSet = new HashSet<>(fields.length);
        for (String field : fields) {
            fieldSet.add(field.trim());
        }

        // For example, oql "a, b" with algoStr "c + a" gives {c, a}; only c is new, so the result
        // is "a, b,c".
        Set<String> fieldList = getFields(algoStr);

        for (String field : fieldList) {
            if (!fieldSet.contains(field)) {
                fieldsbuilder.append(',').append(field);
            }
        }

        return fieldsbuilder.toString();
    }

    /**
     * 获取计算公式中的所用到的字段
     *
     * @param value
     * @return
     */
    public static Set<String> getFields(String value) {
        // Keywords are matched in lower case only, so AND or NULL would be returned as names.
        Set<String> keyWordset = new HashSet<>(4);
        keyWordset.add("and");
        keyWordset.add("or");
        keyWordset.add("in");
        keyWordset.add("is");
        keyWordset.add("null");
        // 找到值中使用的变量
        Set<String> fieldList = new HashSet<>(16);
        // A name starts with a letter and continues with letters, digits, '.' or '_'. Any other
        // character ends it, and a leading digit starts nothing.
        char[] chars = value.toCharArray();
        StringBuilder fieldName = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (fieldName.length() > 0 && ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')
                    || (ch >= '0' && ch <= '9') || ch == '.' || ch == '_')) {
                // 将字符保存来
                fieldName.append(ch);
            } else if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                fieldName.append(ch);
            } else if (fieldName.length() > 0 && (ch == '(' || ch == '\'' || ch == '\"')) {
                fieldName.setLength(0);
            } else if (fieldName.length() > 0 && !keyWordset.contains(fieldName.toString())) {
                fieldList.add(fieldName.toString());
                fieldName.setLength(0);
            } else if (keyWordset.contains(fieldName.toString())) {
                fieldName.setLength(0);
            }
        }
        // A name that runs to the end of the text is kept here, since no delimiter follows to add
        // it.
        if (fieldName.length() > 0 && !keyWordset.contains(fieldName.toString())) {
            fieldList.add(fieldName.toString());
            fieldName.setLength(0);
        }
        return fieldList;
    }
}
