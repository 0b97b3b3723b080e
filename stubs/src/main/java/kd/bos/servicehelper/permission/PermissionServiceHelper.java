/*
 * Stand-in for the host platform: a user's permissions, read from the stored perm_userperm rows
 * (user, org, entitytype, permitem; an empty org grants every organisation, an empty entity type
 * or permission item every entity or item). Organisation functions come from bos_org_orgfunc rows
 * (org, orgfunc). Data permission is the "view" item of the entity.
 */
package kd.bos.servicehelper.permission;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.impl.RecordStore;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.permission.api.HasPermOrgResultImpl;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;

public class PermissionServiceHelper {

    private static final String VIEW_ITEM = "47150e89000000ac";

    // The orgs (with the org function, when one is given) where the user holds the item on the entity.
    public static HasPermOrgResult getAllPermOrgs(long userId, String orgFunc, String appId, String entityNumber,
            String permItemId) {
        boolean allOrgs = false;
        List<Long> orgs = new ArrayList<>();
        for (DynamicObject perm : RecordStore.list("perm_userperm")) {
            if (perm.getLong("user.id") != userId || !matches(perm.getString("entitytype"), entityNumber)
                    || !matches(perm.getString("permitem"), permItemId)) {
                continue;
            }
            long orgId = perm.getLong("org.id");
            if (orgId == 0L) {
                allOrgs = true;
            } else if (!orgs.contains(orgId)) {
                orgs.add(orgId);
            }
        }
        if (allOrgs) {
            orgs.clear();
            for (DynamicObject org : RecordStore.list("bos_org")) {
                orgs.add(org.getLong("id"));
            }
        }
        if (orgFunc != null && !orgFunc.trim().isEmpty()) {
            List<Long> withFunc = new ArrayList<>();
            for (DynamicObject func : RecordStore.list("bos_org_orgfunc")) {
                long orgId = func.getLong("org.id");
                if (orgFunc.equals(func.getString("orgfunc")) && orgs.contains(orgId) && !withFunc.contains(orgId)) {
                    withFunc.add(orgId);
                }
            }
            orgs.retainAll(withFunc);
        }
        return new HasPermOrgResultImpl(allOrgs, orgs);
    }

    // Records of the entity in the orgs where the user may view it (by the entity's org field);
    // null when no restriction applies (every org, or the entity has no org field).
    public static QFilter getDataPermWithOrg(long userId, String appId, String entityNumber) {
        HasPermOrgResult perm = getAllPermOrgs(userId, null, appId, entityNumber, VIEW_ITEM);
        String orgField = orgField(EntityMetadataCache.getDataEntityType(entityNumber));
        if (perm.hasAllOrgPerm() || orgField == null) {
            return null;
        }
        return new QFilter(orgField, "in", perm.getHasPermOrgs());
    }

    // Base data records usable by the given orgs where the user may view the entity (every such
    // org when orgIds is empty); null when no restriction applies.
    public static QFilter getDataPermission(long userId, String appId, String entityNumber, List<Long> orgIds) {
        HasPermOrgResult perm = getAllPermOrgs(userId, null, appId, entityNumber, VIEW_ITEM);
        List<Long> orgs = new ArrayList<>();
        if (orgIds == null || orgIds.isEmpty()) {
            if (perm.hasAllOrgPerm()) {
                return null;
            }
            orgs.addAll(perm.getHasPermOrgs());
        } else {
            for (Long orgId : orgIds) {
                if (perm.hasAllOrgPerm() || perm.getHasPermOrgs().contains(orgId)) {
                    orgs.add(orgId);
                }
            }
        }
        QFilter filter = null;
        for (Long orgId : orgs) {
            QFilter orgFilter = BaseDataServiceHelper.getBaseDataFilter(entityNumber, orgId);
            filter = filter == null ? orgFilter : filter.or(orgFilter);
        }
        return filter == null ? new QFilter("id", "in", new ArrayList<Long>()) : filter;
    }

    private static boolean matches(String granted, String asked) {
        return granted == null || granted.trim().isEmpty() || granted.equals(asked);
    }

    private static String orgField(MainEntityType type) {
        for (String name : new String[]{"org", "createorg", "useorg"}) {
            if (type.getProperty(name) != null) {
                return name;
            }
        }
        return null;
    }
}
