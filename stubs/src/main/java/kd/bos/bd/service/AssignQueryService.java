/*
 * Stand-in for the host platform: base data assignments of one entity, read from the stored
 * bd_basedataassign rows (entitytype, dataid, useorg).
 */
package kd.bos.bd.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class AssignQueryService {

    private final String entityNumber;

    public AssignQueryService(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    // Data id -> the orgs it is assigned to, for the given data ids that have assignments. The
    // stand-in keeps one assignment table, so the creating org and strategy do not narrow it.
    public Map<Long, List<Long>> assignQueryByData(List<Long> dataIds, Long createOrgId, String ctrlStrategy) {
        Map<Long, List<Long>> result = new HashMap<>();
        for (DynamicObject assign : RecordStore.list("bd_basedataassign")) {
            long dataId = assign.getLong("dataid");
            if (entityNumber.equals(assign.getString("entitytype")) && dataIds.contains(dataId)) {
                List<Long> orgs = result.computeIfAbsent(dataId, k -> new ArrayList<>());
                long orgId = assign.getLong("useorg.id");
                if (orgId != 0L && !orgs.contains(orgId)) {
                    orgs.add(orgId);
                }
            }
        }
        return result;
    }
}
