/*
 * Stand-in for the host platform: the conversion tracker. Reads back the links a push recorded
 * (plat_botplink records) whose target bill is stored.
 */
package kd.bos.servicehelper.botp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.botp.runtime.BFRow;
import kd.bos.entity.botp.runtime.BFRowId;
import kd.bos.orm.impl.RecordStore;

public class BFTrackerServiceHelper {

    // Source bill id -> the bills made directly from it; sources without any are left out.
    public static Map<Long, List<BFRow>> findDirtTargetBills(String sourceEntityNumber, Long[] sourceBillIds) {
        List<Long> ids = Arrays.asList(sourceBillIds);
        Map<Long, List<BFRow>> result = new HashMap<>();
        for (DynamicObject link : RecordStore.list(ConvertServiceHelper.LINK_ENTITY)) {
            Long sourceId = link.getLong("sourcebillid");
            String targetEntity = link.getString("targetentity");
            Long targetId = link.getLong("targetbillid");
            if (!sourceEntityNumber.equals(link.getString("sourceentity")) || !ids.contains(sourceId)
                    || RecordStore.find(targetEntity, targetId) == null) {
                continue;
            }
            result.computeIfAbsent(sourceId, k -> new ArrayList<>()).add(new BFRow(new BFRowId(targetId)));
        }
        return result;
    }
}
