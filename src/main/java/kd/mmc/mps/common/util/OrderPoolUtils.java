/*
 * Static helpers for the order pool run: loading run logs and run plans, collecting enabled data
 * sources, building field-selection trees and design context from a bill's metadata, backfilling
 * delivery lead time, turning saved filter JSON into readable text, and deciding which algorithm
 * steps a run executes. Step control has two halves. buildNeedRunStepsMap resolves the run plan's
 * business plan, either directly or through the creating org's calc-plan config, then maps each
 * referenced algorithm implementation class to true. isStepNeedSkip reads a needrunsteps_tag JSON
 * from a run log and skips only steps explicitly set to false.
 */
package kd.mmc.mps.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.designer.botp.BillTreeBuildParameter;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.filter.FilterValue;
import kd.bos.entity.filter.SimpleFilterRow;
import kd.bos.entity.property.RefProp;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.businessfield.BasedataField;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.user.UserService;
import kd.bos.util.CollectionUtils;
import kd.mpscmm.msplan.mrp.business.helper.BillFieldEntityHelper;

/**
 * 订单池工具类
 */
public class OrderPoolUtils {

    /**
     * Shared logger; the try/catch blocks below log failures and fall back to a default result
     * rather than rethrowing.
     */
    private static final Log log = LogFactory.getLog(OrderPoolUtils.class);

    /**
     * 加载运行日志
     *
     * @param entityNumber 实体编码
     * @param logId        日志ID
     * @return
     */
    public static DynamicObject loadRunLog(String entityNumber, Long logId) {
        // Loads the record with all its fields, unlike loadRunPlan, which asks only for a fixed
        // field list.
        return BusinessDataServiceHelper.loadSingle(logId, entityNumber);
    }

    /**
     * 加载运行方案
     *
     * @param entityNumber 实体编码
     * @param planId       方案ID
     * @return
     */
    public static DynamicObject loadRunPlan(String entityNumber, Long planId) {
        // Only the listed properties are loaded, so any run-plan field read later from this object
        // must appear here. For example, getDataSourceIdsIds needs entryentity_datasrc.isenable
        // and fillDeliverLeadTime needs shipleadtime.
        return BusinessDataServiceHelper.loadSingle(planId, entityNumber,
                "isdefaultscheme,status,enable,runlog,runstatus,publishstatus,ctrlstrategy,bussplan,entryentity_datasrc.isenable,entryentity_datasrc.datasourcecode,ordercheckscheme,productcheckscheme,prioritymodel,prioritymode,prioritycalcrange,daterfield,createorg,number,name,matsupplyscheme,invallocplan,invallocbizplan,promisepentry.promisemode,promisepentry.schedulplandef,promisepentry.materialassplan,promisepentry.supbizplan,promisepentry.requiretype,lgallocscope_tag,allocapplyplan,shipleadtime,billinitstatus");
    }

    /**
     * 获取运行包的数据源
     *
     * @param runPlan
     * @return
     */
    public static Set<Long> getDataSourceIdsIds(DynamicObject runPlan) {
        //获取运行包的数据源配置信息
        DynamicObjectCollection entryentityds = runPlan.getDynamicObjectCollection("entryentity_datasrc");
        //获取运行包的数据源
        Set<Long> allDataSourceIds = new HashSet<>();
        // A missing or empty data-source entry gives an empty set, never null.
        if (entryentityds != null && !entryentityds.isEmpty()) {
            // Only rows with isenable true contribute, and repeated ids collapse. Rows (A enabled,
            // B disabled, A enabled) give {A}.
            Set<Long> idsFromThisConfig = entryentityds.stream()
                    .filter(e -> e.getBoolean("isenable"))
                    .map(e -> e.getLong("datasourcecode.id"))
                    .collect(Collectors.toSet());
            allDataSourceIds.addAll(idsFromThisConfig);
        }

        return allDataSourceIds;
    }

    /**
     * Opens msplan_billfieldselect modally with the entity's field tree passed as JSON in the
     * "treenodes" custom parameter. The user's choice comes back to the plugin's close callback
     * named callBackId. The tree includes the primary key and only physical fields, and property
     * is handed on to mark the matched field.
     */
    public static void showSelectEntityFieldForm(AbstractFormPlugin plugin, String callBackId, String entityNum, IDataEntityProperty property) {
        BillTreeBuildParameter parameter = new BillTreeBuildParameter(MetadataServiceHelper.getDataEntityType(entityNum));
        parameter.setIncludePKField(true);
        parameter.setOnlyPhysicsField(true);
        TreeNode srcBillNode = buildBillTreeNodes(parameter, property);

        // The tree is serialized because custom parameters carry it as a string.
        String nodesJson = SerializationUtils.toJsonString(srcBillNode);

        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("msplan_billfieldselect");
        showParameter.getCustomParams().put("treenodes",nodesJson);
        showParameter.setCloseCallBack(new CloseCallBack(plugin,callBackId));
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        plugin.getView().showForm(showParameter);
    }

    /**
     * 构建设计上下文
     *
     * @param billNumber
     * @return
     */
    public static List<Map<String, Object>> buildDesignContext(String billNumber) {

        // Produces one map per metadata item, in metadata order, with _Type_, Id, ParentId, Key
        // and Name; basedata fields also get BaseEntityId and RefProps.
        List<Map<String, Object>> metaItems = new ArrayList<>(10);
        // The bill number is resolved to a metadata id to read runtime metadata, while the cached
        // entity type supplies the properties used for the hidden-field check.
        String entityId = MetadataDao.getIdByNumber(billNumber, MetaCategory.Entity);
        EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(entityId, MetaCategory.Entity);
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(billNumber);
        BillTreeBuildParameter billTreeBuildParameter = new BillTreeBuildParameter(mainType);
        for (EntityItem<?> item : entityMetadata.getItems()) {

            // 表单界面显示的隐藏字段
            IDataEntityProperty prop = mainType.findProperty(item.getKey());
            // Items whose property is hidden on the form are dropped; items with no matching
            // property (prop null) are kept.
            if (prop != null && billTreeBuildParameter.isFormDisVisitField(prop)) {
                continue;
            }

            Map<String, Object> entityItem = new HashMap<>();
            entityItem.put("_Type_", item.getClass().getSimpleName());
            entityItem.put("Id", item.getId());
            entityItem.put("ParentId", item.getParentId());
            entityItem.put("Key", item.getKey());
            entityItem.put("Name", item.getName().toString());

            // A failure while reading basedata details is only logged, and the item is still added
            // with its basic keys.
            try {

                if (item instanceof BasedataField) {
                    entityItem.put("BaseEntityId", ((BasedataField) item).getBaseEntityId());
                    List<RefProp> refProps = ((BasedataField) item).getRefProps();
                    if (CollectionUtils.isNotEmpty(refProps)) {
                        List<LinkedHashMap<String, String>> list = new ArrayList<>(refProps.size());
                        for (RefProp refProp : refProps) {
                            if (refProp == null)
                                continue;
                            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>(2);
                            hashMap.put("_Type", "RefProp");
                            hashMap.put("Name", refProp.getName());
                            list.add(hashMap);
                        }
                        // The list goes through JSON to become a JSONArray of {_Type: "RefProp",
                        // Name} objects. Null entries are skipped, and an empty ref list leaves no
                        // RefProps key.
                        entityItem.put("RefProps", JSONArray.parseArray(JSON.toJSONString(list)));
                    }

                }

            } catch (Exception e) {
                log.error(e);
            }

            metaItems.add(entityItem);
        }
        return metaItems;
    }

    /**
     * 填充发货提前期字段，当源单字段为空时从运行方案读取
     *
     * @param orders  订单集合
     * @param runPlan 运行方案
     */
    public static void fillDeliverLeadTime(List<DynamicObject> orders, DynamicObject runPlan) {
        // Null or empty orders, or no run plan, makes this a no-op.
        if (orders == null || orders.isEmpty() || runPlan == null) {
            return;
        }
        int planLeadTime;
        // If shipleadtime cannot be read, for instance because it was not loaded, the whole
        // backfill is skipped.
        try {
            planLeadTime = runPlan.getInt("shipleadtime");
        } catch (Exception e) {
            log.warn("运行方案 shipleadtime 字段不存在或读取失败，跳过发货提前期回填", e);
            return;
        }
        // A zero or negative plan lead time leaves every order unchanged.
        if (planLeadTime <= 0) {
            return;
        }
        for (DynamicObject order : orders) {
            try {
                // Only orders holding 0 are filled, and a failure on one order skips just that
                // order. With a plan value of 3, orders holding 0 and 5 end as 3 and 5.
                int current = order.getInt("deliverleadtime");
                if (current == 0) {
                    order.set("deliverleadtime", planLeadTime);
                }
            } catch (Exception e) {
                log.warn("订单履约单 deliverleadtime 字段不存在，跳过回填", e);
            }
        }
    }

    /**
     * 把json字符串转换为中文的条件描述
     *
     * @param filters
     * @param number 单据编码
     * @return
     */
    public static String translateJsonString(String filters, String number) {
        // Blank filters or a blank bill number give null, not an empty string.
        if (StringUtils.isBlank(filters) || StringUtils.isBlank(number)) {
            return null;
        }
        // filters is the JSON form of a FilterCondition; the returned text comes from
        // convertFilterCondition, which also changes rows of this condition in place.
        FilterCondition filterCondition = SerializationUtils.fromJsonString(filters, FilterCondition.class);

        MainEntityType mainType = MetadataServiceHelper.getDataEntityType(number);
        String filterStr = convertFilterCondition(filterCondition, mainType);

        FilterBuilder fb = new FilterBuilder(mainType, filterCondition, false);
        UserService userService = new UserService();
        fb.setUserService(userService);
        fb.buildFilter(false);

        // 控制长度
        if (filterStr.length() > 2000) {
            filterStr = filterStr.substring(0, 1990);
            filterStr = filterStr + "...";
        }

        return filterStr;
    }

    /**
     * 转换单据过滤
     *
     * @param filterCondition
     * @param mainType
     * @return
     */
    public static String convertFilterCondition(FilterCondition filterCondition, MainEntityType mainType) {
        // Rows are walked in order, and each becomes either formula text or FilterBuilder output
        // for a one-row condition. Rows are joined by a localized "or" when the row's logic is
        // "1", otherwise "and"; the last row gets no connector.
        List<SimpleFilterRow> simpleFilterRows = filterCondition.getFilterRow();
        Iterator<SimpleFilterRow> simpleFilterRowIterator = simpleFilterRows.iterator();
        StringBuilder filterStr = new StringBuilder();
        List<SimpleFilterRow> filterRow = new ArrayList<>(16);
        FilterCondition fc = new FilterCondition();
        // row counts from 1, so row == size marks the last row.
        int row = 1;
        int size = simpleFilterRows.size();
        while (simpleFilterRowIterator.hasNext()) {
            SimpleFilterRow simpleFilterRow = simpleFilterRowIterator.next();
            String leftBracket = simpleFilterRow.getLeftBracket();
            String rightBracket = simpleFilterRow.getRightBracket();
            // Brackets are cleared so the one-row condition given to FilterBuilder has none; the
            // saved strings are written around the row text by hand and put back on the row
            // afterwards.
            simpleFilterRow.setLeftBracket("");
            simpleFilterRow.setRightBracket("");

            String logicDesc = "";
            String logic = simpleFilterRow.getLogic();
            // A row's logic joins it to the following row, because the connector is appended after
            // this row's text.
            if ("1".equals(logic)) {
                logicDesc = ResManager.loadKDString("或者", "KeyindicatorEditFormPlugin_14", "mpscmm-msplan-formplugin", new Object[0]);
            } else {
                logicDesc = ResManager.loadKDString("并且", "KeyindicatorEditFormPlugin_15", "mpscmm-msplan-formplugin", new Object[0]);
            }
            String fieldName = simpleFilterRow.getFieldName();
            List<FilterValue> filterValues = simpleFilterRow.getValue();

            UserService userService = new UserService();

            // A field ending in _mmc_formula with a value is a formula row, and its first value's
            // string is the expression.
            if (fieldName.endsWith("_mmc_formula") && filterValues != null && !filterValues.isEmpty()) {
                String value = filterValues.get(0).getValue() == null ? "" : (String) filterValues.get(0).getValue();
                fieldName = fieldName.replaceAll("_mmc_formula", "");

                if (value.contains("@this")) {
                    // Example: field "qty_mmc_formula" with value "\"@this\" > 10" becomes "qty >
                    // 10".
                    value = value.replaceAll("\"@this\"", fieldName);
                }

                // Whitespace runs collapse to single spaces so the split below yields one token
                // per word.
                value = value.replaceAll("\\s+", " ");

                // The text now reads field name, the localized "formula" word, then the
                // expression, such as "qty <formula> qty > 10".
                value = fieldName.concat(" ").concat(ResManager.loadKDString("计算公式", "KeyindicatorEditFormPlugin_16", "mpscmm-msplan-formplugin", new Object[0])).concat(" ").concat(value);

                filterStr.append(leftBracket);

                if (value.length() > 0) {
                    // A token that names a property of the entity is replaced by its display name;
                    // operators and numbers stay as written, and each token is followed by a
                    // space.
                    String[] tokens = value.split(" ");
                    for (String str : tokens) {
                        DynamicProperty dynamicProperty = mainType.getProperty(str);
                        if (dynamicProperty != null && dynamicProperty.getDisplayName() != null) {
                            String displayName = dynamicProperty.getDisplayName().toString();
                            filterStr.append(displayName).append(' ');
                        } else {
                            filterStr.append(str).append(' ');
                        }
                    }
                }
                if (size == row) {
                    filterStr.append(rightBracket).append(' ');
                } else {
                    filterStr.append(rightBracket).append(' ').append(logicDesc).append(' ');
                }

                // The row itself is rewritten: compare type 37, field name without the suffix, and
                // an empty value list. The caller's FilterCondition therefore changes.
                simpleFilterRow.setCompareType("37");
                simpleFilterRow.setFieldName(fieldName);
                simpleFilterRow.setValue(new ArrayList<>(0));

            } else {
                // One list and one FilterCondition are reused, and the list is cleared after each
                // build so every FilterBuilder sees only the current row.
                filterRow.add(simpleFilterRow);
                fc.setFilterRow(filterRow);
                FilterBuilder fb = new FilterBuilder(mainType, fc, false);
                fb.setUserService(userService);
                fb.buildFilter(false);
                filterRow.clear();
                if (size == row) {
                    filterStr.append(leftBracket).append(fb.getFilterString().trim()).append(rightBracket).append(' ');
                } else {
                    filterStr.append(leftBracket).append(fb.getFilterString().trim()).append(rightBracket).append(logicDesc).append(' ');
                }
            }
            // 恢复括号，否则保存后所有filterRow过滤条件括号都不见了
            simpleFilterRow.setLeftBracket(leftBracket);
            simpleFilterRow.setRightBracket(rightBracket);
            row++;
        }

        return filterStr.toString();
    }

    /**
     * 构建单据节点树
     *
     * @param parameter 参数
     * @param property
     * @return
     */
    public static TreeNode buildBillTreeNodes(BillTreeBuildParameter parameter, IDataEntityProperty property) {

        // The root node has an empty id plus the entity's name and display name, and starts
        // expanded.
        MainEntityType mainType = parameter.getMainType();
        parameter.setMatchedProperty(property);
        TreeNode billNode = new TreeNode("", mainType.getName(), mainType.getDisplayName().toString());
        billNode.setIsOpened(true);

        // 节点
        List<TreeNode> fldNodes = BillFieldEntityHelper.buildFldCalTreeNodes(parameter);
        // All nodes are indexed first so that a child listed before its parent still finds it.
        Map<String, TreeNode> nodeMap = new HashMap<>(16);
        for (TreeNode node : fldNodes) {
            nodeMap.put(node.getId(), node);
        }

        for (TreeNode node : fldNodes) {
            // A node whose parent id is not among the field nodes goes under the root, and its
            // parentid is reset to the root's empty id.
            TreeNode parentNode = nodeMap.get(node.getParentid());
            if (parentNode == null) {
                node.setParentid(billNode.getId());
                billNode.addChild(node);
                continue;
            }

            parentNode.addChild(node);
        }

        return billNode;
    }

    /**
     * 构建needRunSteps标志map
     * 从运行方案-业务方案-与算法注册关联,判断步骤是否执行
     *
     * @param runPlan 运行方案
     * @return needRunSteps map，key为算法实现类，值为true；获取失败时为空map
     */
    public static Map<String, Boolean> buildNeedRunStepsMap(DynamicObject runPlan) {
        // The LinkedHashMap keeps query order. The result is empty on any failure or missing link,
        // and never null.
        Map<String, Boolean> needRunStepsMap = new LinkedHashMap<>();

        try {
            // 从运行方案获取业务方案
            Long bizPlanId = getBizPlanId(runPlan);
            // An id of 0 counts as no business plan.
            if (bizPlanId == null || bizPlanId == 0L) {
                return needRunStepsMap;
            }

            // 加载业务方案,获取算法注册关联
            DynamicObject bizPlan = QueryServiceHelper.queryOne("mrp_businessplan", "cellsdata_tag",
                    new QFilter[]{
                            new QFilter("id", "=", bizPlanId)
                    });

            if (bizPlan == null) {
                return needRunStepsMap;
            }

            // 解析cellsdata_tag获取关联的算法ID列表
            String cellsdata = bizPlan.getString("cellsdata_tag");
            if (StringUtils.isBlank(cellsdata)) {
                return needRunStepsMap;
            }

            // cellsdata_tag is a JSON object, and each value that is an object with a string
            // "algomodel" adds an id. Non-numeric ids are ignored and duplicates collapse. A
            // non-string algomodel throws into the outer catch, which leaves the map empty.
            Map<?, ?> cellsDataMap = (Map<?, ?>) JSON.parse(cellsdata);
            Set<Long> algoModuleIds = new HashSet<>();
            for (Map.Entry<?, ?> entry : cellsDataMap.entrySet()) {
                Object val = entry.getValue();
                if (val instanceof Map) {
                    String algoModuleId = (String) ((Map<?, ?>) val).get("algomodel");
                    if (StringUtils.isNotBlank(algoModuleId)) {
                        try {
                            algoModuleIds.add(Long.parseLong(algoModuleId));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }

            if (algoModuleIds.isEmpty()) {
                return needRunStepsMap;
            }

            // 获取算法注册的实现类及节点名称
            DynamicObjectCollection algoModules = QueryServiceHelper.query("mrp_algoregister",
                    "id,algoimpletcalss,name", new QFilter[]{
                            new QFilter("id", "in", algoModuleIds)
                    });

            // Every value is TRUE, so the map only names steps to run, and a class registered
            // twice keeps one key. Registrations with a blank class are skipped.
            for (DynamicObject algoModule : algoModules) {
                String implClassName = algoModule.getString("algoimpletcalss");
                if (StringUtils.isNotBlank(implClassName)) {
                    needRunStepsMap.put(implClassName, Boolean.TRUE);
                }
            }

        } catch (Exception e) {
            log.error("构建needRunSteps map失败", e);
        }

        return needRunStepsMap;
    }

    /**
     * 从运行方案获取业务方案ID
     *
     * @param runPlan 运行方案
     * @return 业务方案ID
     */
    private static Long getBizPlanId(DynamicObject runPlan) {
        // bussplan is read as a reference object, a Long, or any other value parsed from its text.
        // Zero in any of these forms, or a parse failure, falls through to the org lookup.
        try {
            // 尝试从bussplan字段获取
            Object bussplan = runPlan.get("bussplan");
            if (bussplan instanceof DynamicObject) {
                long id = ((DynamicObject) bussplan).getLong("id");
                if (id != 0) {
                    return id;
                }
            } else if (bussplan instanceof Long && ((Long) bussplan) != 0L) {
                return (Long) bussplan;
            } else if (bussplan != null && StringUtils.isNotBlank(bussplan.toString())
                    && !"0".equals(bussplan.toString())) {
                return Long.parseLong(bussplan.toString());
            }
        } catch (Exception e) {
            log.warn("从bussplan字段获取业务方案ID失败", e);
        }

        // fallback: 通过组织查询计算方案配置中的业务方案
        try {
            // Without a creating org there is nothing to look up, so null is returned.
            DynamicObject org = runPlan.getDynamicObject("createorg");
            Long orgId = (org != null) ? org.getLong("id") : 0L;

            if (orgId == 0L) {
                return null;
            }

            // 查询组织下已审核且启用的订单池运行配置
            QFilter[] filters = new QFilter[]{
                    new QFilter("status", "=", "C"),
                    new QFilter("enable", "=", "1"),
                    new QFilter("createorg", "=", orgId),
                    new QFilter("entryentity.runtype", "=", "mps_orderpoolrunplan")
            };

            DynamicObject calPlan = QueryServiceHelper.queryOne("mrp_calplanconfig",
                    "entryentity.bizplan bizplan", filters);
            if (calPlan == null) {
                return null;
            }
            // bizplan is the alias of the entry's bizplan field; a value of 0 is treated as no
            // plan by buildNeedRunStepsMap.
            return calPlan.getLong("bizplan");
        } catch (Exception e) {
            log.warn("通过mrp_calplanconfig获取业务方案ID失败", e);
        }

        return null;
    }

    /**
     * 判断步骤是否需要跳过(stepService方式)
     * 从runlog的needrunsteps_tag中查找步骤配置
     * 只有步骤类的全限定名在needrunsteps_tag中存在且值为false时才跳过(返回true)
     *
     * @param runlog         运行日志动态对象
     * @param stepClassName  步骤实现类的全限定名
     * @return true-步骤被标记为不运行(跳过), false-不跳过
     */
    public static boolean isStepNeedSkip(DynamicObject runlog, String stepClassName) {
        try {
            // Every unclear case returns false, so a step runs unless it is explicitly switched
            // off.
            if (runlog == null || StringUtils.isBlank(stepClassName)) {
                return false;
            }

            String needRunStepsJson = runlog.getString("needrunsteps_tag");
            if (StringUtils.isBlank(needRunStepsJson)) {
                // needrunsteps_tag为空，不跳过，正常运行所有步骤
                return false;
            }

            // 解析needrunsteps_tag为Map
            Map<String, Object> needRunStepsMap = JSON.parseObject(needRunStepsJson);

            // 步骤未在配置中，不跳过
            if (needRunStepsMap == null || !needRunStepsMap.containsKey(stepClassName)) {
                return false;
            }

            // 值为false表示不运行，跳过
            Object value = needRunStepsMap.get(stepClassName);
            // A Boolean false or the text "false" in any case means skip. {"x.Step":"FALSE"}
            // skips, while true, 0 or null do not.
            return Boolean.FALSE.equals(value) || "false".equalsIgnoreCase(String.valueOf(value));

        } catch (Exception e) {
            log.error("检查needrunsteps_tag失败", e);
            // 检查失败时,默认不跳过,保证流程继续
            return false;
        }
    }

}
