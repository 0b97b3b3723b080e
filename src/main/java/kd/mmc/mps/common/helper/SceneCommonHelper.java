/*
 * Provides stateless helpers shared by the scene pages. They turn dotted field paths into display
 * names, save and restore QFilter lists as JSON text, and reset entry rows. They also register
 * asynchronous client callbacks, convert control values into filter values, find the entity behind
 * a form and read the current user's organization permissions. serializeQFilters and parseQFilters
 * are a matched pair: the stored text is a JSON array of each filter's serialized string, and
 * parsing rebuilds the filters in the same order.
 */
package kd.mmc.mps.common.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.AppInfo;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IClientViewProxy;
import kd.bos.form.IFormView;
import kd.bos.metadata.AbstractMetadata;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.permission.api.HasPermOrgResultImpl;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.bos.util.CollectionUtils;

/**
 * Description: 场景化辅助方法工具类
 */
public class SceneCommonHelper {

    /**
     * 根据传入的根源实体属性字段全名（如：“material.number”）生成可显示的属性名（如：“物料.编码”）
     *
     * @param dataEntityType 数据实体类型
     * @param srcField       以.为分隔的属性字段
     * @return 此属性字段的可显示的属性名
     */
    public static String getFieldDisplayName(MainEntityType dataEntityType, String srcField) {
        String[] keyList = getSplitField(srcField);
        List<String> names = new ArrayList<>();

        if (keyList != null && dataEntityType != null) {
            for (String key : keyList) {
                // Each segment is looked up directly in the root type's full entity and field
                // tables, not by following the previous segment. An entity name wins over a field
                // with the same key, and an unknown segment is dropped, so the result can have
                // fewer parts than the input; a null type or path gives an empty string.
                EntityType entityType = dataEntityType.getAllEntities().get(key);
                IDataEntityProperty property = dataEntityType.getAllFields().get(key);
                if (entityType != null) {
                    names.add(String.valueOf(entityType.getDisplayName()));
                } else if (property != null) {
                    names.add(String.valueOf(property.getDisplayName()));
                }
            }
        }
        return String.join(".", names);
    }

    /**
     * 根据传入的以“.”为分隔的属性字段拆分出属性字段名集合
     *
     * @param fullField 以“.”为分隔的属性字段
     * @return 属性字段名集合
     */
    public static String[] getSplitField(String fullField) {
        String[] keyList = null;
        if (StringUtils.isNotEmpty(fullField)) {
            //分隔符为.需要转义
            keyList = fullField.split("\\.");
        }
        return keyList;
    }

    /**
     * 根据参数filter序列化生成json字符串保存数据库
     *
     * @param filter 一个动态的 QFilter类
     * @return json字符串
     */
    public static String serializeQFilter(QFilter filter) {
        if (filter != null) {
            return serializeQFilters(Collections.singletonList(filter));
        }
        // A null filter is treated as an empty list, which serializeQFilters turns into an empty
        // string.
        return serializeQFilters(new ArrayList<>());
    }

    /**
     * 根据参数filters序列化生成json字符串保存数据库
     *
     * @param filters 一个集合的 QFilter类
     * @return json字符串
     */
    public static String serializeQFilters(List<QFilter> filters) {
        if (CollectionUtils.isEmpty(filters)) {
            return "";
        }
        String[] arrJson = new String[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            // Position i of the JSON array holds filter i, which lets parseQFilters restore the
            // original order.
            String json = filters.get(i).toSerializedString();
            arrJson[i] = json;
        }
        return SerializationUtils.toJsonString(arrJson);
    }

    /**
     * 根据参数filterJson反序列化生成qfilter
     *
     * @param filterJson json字符串
     * @return 一个动态的 QFilter类
     */
    public static QFilter parseQFilter(String filterJson) {
        List<QFilter> qFilters = parseQFilters(filterJson);
        if (!qFilters.isEmpty()) {
            // Only the first filter is returned; a blank string, or JSON that holds no filters,
            // gives null.
            return qFilters.get(0);
        }
        return null;
    }

    /**
     * 根据参数filterJson反序列化生成qfilters
     *
     * @param filterJson json字符串
     * @return QFilter集合
     */
    public static List<QFilter> parseQFilters(String filterJson) {
        // Blank input gives a new empty list, which matches the empty string that
        // serializeQFilters writes when there are no filters.
        if (StringUtils.isBlank(filterJson)) {
            return new ArrayList<>();
        }
        String[] strArrFilter = SerializationUtils.fromJsonString(filterJson, String[].class);
        List<QFilter> qFilters = new ArrayList<>(strArrFilter.length);
        for (String s : strArrFilter) {
            QFilter qFilter = QFilter.fromSerializedString(s);
            qFilters.add(qFilter);
        }
        return qFilters;
    }

    /**
     * 初始化分录行
     *
     * @param model
     * @param entryKey
     * @param rowCount
     */
    public static void initEntryRow(IDataModel model, String entryKey, int rowCount) {
        // All existing rows are deleted first, so the entry ends with exactly rowCount new rows;
        // zero or a negative count leaves it empty.
        model.deleteEntryData(entryKey);
        if (rowCount > 0) {
            model.batchCreateNewEntryRow(entryKey, rowCount);
        }
    }

    /**
     * 添加异步回调标识
     *
     * @param view      视图
     * @param name      处理器名称
     * @param duration  回调超时时间，单位：毫秒
     */
    public static void addAsyncClientCallback(IFormView view, String name, int duration) {
        // A null view or a blank name returns silently and registers nothing.
        if (view == null || StringUtils.isBlank(name)) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        // The client action receives the handler name, the timeout in milliseconds and the async
        // flag as its parameters.
        param.put("duration", duration);
        param.put("async", true);
        IClientViewProxy proxy = view.getService(IClientViewProxy.class);
        proxy.addAction("addClientCallBack", param);
    }

    /**
     * 将Group，Base控件的返回值，转换为filter插件需要的参数值
     *
     * @param ctrlValue Group，Base控件类型的值
     * @return filter插件需要的参数值
     */
    public static List<Object> convertCtrlValueToFilterValue(Object ctrlValue) {
        List<Object> filterValue = new ArrayList<>();
        if (ctrlValue instanceof DynamicObjectCollection) {
            // A collection is read row by row through fbasedataid_id, giving the ids of the
            // referenced base data. A single object gives its primary key, and a blank string
            // gives an empty list, as null does. Single-value results come from
            // Collections.singletonList, so nothing can be added to them.
            filterValue = ((DynamicObjectCollection) ctrlValue).stream()
                    .map(v -> v.get("fbasedataid_id")).collect(Collectors.toList());
        } else if (ctrlValue instanceof DynamicObject) {
            filterValue = Collections.singletonList(((DynamicObject) ctrlValue).getPkValue());
        } else if (ctrlValue instanceof String) {
            if (StringUtils.isNotBlank((String) ctrlValue)) {
                filterValue = Collections.singletonList(ctrlValue);
            }
        } else if (ctrlValue != null) {
            filterValue = Collections.singletonList(ctrlValue);
        }
        return filterValue;
    }

    /**
     * 获取表单对应的实体编码
     *
     * @param formNumber 表单编码
     * @return 实体编码
     */
    public static String getPCLayoutEntityNumber(String formNumber) {
        if (StringUtils.isBlank(formNumber)) {
            return null;
        }
        String formId = MetadataDao.getIdByNumber(formNumber, MetaCategory.Form);
        AbstractMetadata abstractMetadata = MetadataDao.readRuntimeMeta(formId, MetaCategory.Form);
        // A form whose runtime metadata is not form metadata gives null.
        if (!(abstractMetadata instanceof FormMetadata)) {
            return null;
        }
        FormMetadata formMetadata = (FormMetadata) abstractMetadata;
        String modelType = formMetadata.getModelType();
        String entityId = formMetadata.getEntityId();
        boolean isPCLayout = false;
        // 基础资料或单据模型下，表单id与实体id不同即为PC布局
        if ("BaseFormModel".equals(modelType) || "BillFormModel".equals(modelType)) {
            // For other model types, or when the two ids match, the form number itself is
            // returned.
            isPCLayout = !formId.equals(entityId);
        }
        String entityNumber;
        if (isPCLayout) {
            // PC布局元数据
            entityNumber = MetadataDao.getNumberById(entityId);
        } else {
            // 非PC布局，直接使用表单编码
            entityNumber = formNumber;
        }
        return entityNumber;
    }

    /**
     * 获取当前用户对列表实体的组织权限
     *
     * @param entityNumber 实体编码
     * @return 组织权限集合
     */
    public static HasPermOrgResult getPermOrgResult(String entityNumber) {
        if (StringUtils.isBlank(entityNumber)) {
            // A blank entity number returns a result built with false and an empty organization
            // list, without any permission call.
            return new HasPermOrgResultImpl(false, new ArrayList<>());
        }
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityType(entityNumber);
        return getPermOrgResult(mainEntityType);
    }

    /**
     * 获取当前用户对列表实体的组织权限
     *
     * @param mainEntityType 实体对象
     * @return 组织权限集合
     */
    public static HasPermOrgResult getPermOrgResult(MainEntityType mainEntityType) {
        if (mainEntityType == null) {
            return new HasPermOrgResultImpl(false, new ArrayList<>());
        }
        String entityNumber = mainEntityType.getName();
        // The organization function comes from the entity's business application, and the query
        // runs for the user of the current request with the permission item given here.
        String appNum = mainEntityType.getBizAppNumber();
        AppInfo appInfo = AppMetadataCache.getAppInfo(appNum);
        String orgFunc = appInfo.getOrgFunc();
        long userId = RequestContext.get().getCurrUserId();
        return PermissionServiceHelper
                .getAllPermOrgs(userId, orgFunc, appNum, entityNumber, "47150e89000000ac");
    }

}
