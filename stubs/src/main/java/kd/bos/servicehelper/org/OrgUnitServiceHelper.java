/*
 * Stand-in for the host platform: organisation structure queries on the stored bos_org_structure
 * rows (view, org, parent) of an organisation view (bos_org_viewschema, by number).
 */
package kd.bos.servicehelper.org;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class OrgUnitServiceHelper {

    // Every org below the given ones in the view, at any depth (the given ones too when includeSelf).
    public static List<Long> getAllSubordinateOrgs(String viewNumber, List<Long> orgIds, boolean includeSelf) {
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject row : RecordStore.list("bos_org_structure")) {
            DynamicObject view = row.getDynamicObject("view");
            if (view != null && viewNumber != null && viewNumber.equals(view.getString("number"))) {
                rows.add(row);
            }
        }
        Set<Long> result = new LinkedHashSet<>();
        if (includeSelf) {
            result.addAll(orgIds);
        }
        Set<Long> visited = new HashSet<>(orgIds);
        Deque<Long> todo = new ArrayDeque<>(orgIds);
        while (!todo.isEmpty()) {
            long parentId = todo.poll();
            for (DynamicObject row : rows) {
                long orgId = row.getLong("org.id");
                if (orgId != 0L && row.getLong("parent.id") == parentId) {
                    result.add(orgId);
                    if (visited.add(orgId)) {
                        todo.add(orgId);
                    }
                }
            }
        }
        return new ArrayList<>(result);
    }
}
