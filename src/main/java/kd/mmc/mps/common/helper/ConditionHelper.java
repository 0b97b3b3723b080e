/*
 * Turns a serialized CRCondition JSON string into either readable filter text or a QFilter for the
 * given entity type. Both paths deserialize the JSON, build a FilterBuilder with a UserService and
 * call buildFilter before reading the result.
 */
package kd.mmc.mps.common.helper;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.filter.FilterBuilder;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserService;

/**
 * 筛选条件辅助类，用于解析筛选条件json
 */
public class ConditionHelper {
    

    public static String parseConditionDesc(MainEntityType dataType, String conditionJson) {
        // A missing entity type or a blank or unparsable condition gives an empty string rather
        // than null.
        if (dataType == null) {
            return "";
        }

        CRCondition condition = parseCondition(conditionJson);

        if (condition == null) {
            return "";
        }

        FilterBuilder fb = new FilterBuilder(dataType, condition.getFilterCondition());
        UserService userService = new UserService();
        fb.setUserService(userService);
        // buildFilter must run before getFilterObject or getQFilter is read, because the builder
        // fills them in here.
        fb.buildFilter(false);

        return fb.getFilterObject().getFilter();
    }

    public static QFilter parseQFilter(MainEntityType dataType, String conditionJson) {
        CRCondition condition = parseCondition(conditionJson);

        // A blank condition yields null, so callers must check before adding it to a query.
        if (condition == null) {
            return null;
        }

        FilterBuilder fb = new FilterBuilder(dataType, condition.getFilterCondition());
        UserService userService = new UserService();
        fb.setUserService(userService);
        fb.buildFilter(false);

        return fb.getQFilter();
    }

    public static CRCondition parseCondition(String conditionJson) {
        // Blank input is never deserialized; any other text is handed to SerializationUtils as it
        // is.
        if (StringUtils.isNotBlank(conditionJson)) {
            return SerializationUtils.fromJsonString(conditionJson, CRCondition.class);
        }
        return null;
    }
}
