/*
 * Stand-in for the host platform: special data permission. Rules are records of perm_specialdataperm
 * (user, entitytype, permitem, condition): an empty user or permission item applies to every user or
 * item; condition holds FilterCondition JSON on the entity. The current user may see the records
 * that match any of the rules that apply; no rule (or none with a condition) gives null.
 */
package kd.bos.entity.filter;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.impl.RecordStore;
import kd.bos.orm.query.QFilter;

public class PermissionFilterUtil {

    private static final String RULE_ENTITY = "perm_specialdataperm";

    // The app id is not part of a rule: the entity names it already.
    public static QFilter getSpecialDataPermissionFilter(String bizAppId, String entityNumber, String permItem) {
        long userId = RequestContext.get().getCurrUserId();
        QFilter result = null;
        MainEntityType type = null;
        for (DynamicObject rule : RecordStore.list(RULE_ENTITY)) {
            long ruleUser = rule.getLong("user.id");
            String item = rule.getString("permitem");
            String condition = rule.getString("condition");
            if ((ruleUser != 0L && ruleUser != userId) || !entityNumber.equals(rule.getString("entitytype"))
                    || (StringUtils.isNotBlank(item) && !item.equals(permItem)) || StringUtils.isBlank(condition)) {
                continue;
            }
            if (type == null) {
                type = EntityMetadataCache.getDataEntityType(entityNumber);
            }
            FilterBuilder builder = new FilterBuilder(type, SerializationUtils.fromJsonString(condition, FilterCondition.class));
            builder.buildFilter(false);
            QFilter filter = builder.getQFilter();
            if (filter != null) {
                result = result == null ? filter : result.or(filter);
            }
        }
        return result;
    }
}
