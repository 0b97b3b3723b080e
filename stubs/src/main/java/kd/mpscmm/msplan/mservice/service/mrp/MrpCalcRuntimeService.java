/*
 * Stand-in for the sibling planning module: its calculation runtime service, called by name as
 * msplan's IMRPCalcRuntimeService. initRuntime creates a record of the named log entity and
 * returns its id; startCalc records the start as an mrp_calcevent record and returns its id.
 */
package kd.mpscmm.msplan.mservice.service.mrp;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.orm.impl.RecordStore;

public class MrpCalcRuntimeService {

    private static final String CALC_EVENT = "mrp_calcevent";

    public Long initRuntime(String logEntityNumber) {
        DynamicObject log = new DynamicObject(EntityMetadataCache.getDataEntityType(logEntityNumber));
        return ((Number) RecordStore.save(log)).longValue();
    }

    public Long startCalc(Long logId, Object bizSchemeId, Long orgId, String orgName, String planEntityNumber,
            String title, String logEntityNumber) {
        if (logId == null || RecordStore.find(logEntityNumber, logId) == null) {
            throw new KDBizException(String.format("运行日志（%s）不存在，无法启动运算。", logId));
        }
        DynamicObject event = new DynamicObject(EntityMetadataCache.getDataEntityType(CALC_EVENT));
        event.set("logid", logId);
        event.set("logentity", logEntityNumber);
        event.set("orgid", orgId);
        event.set("orgname", orgName);
        event.set("planentity", planEntityNumber);
        event.set("title", title);
        event.set("status", ExecuteStatus.RUNNING.getValue());
        event.set("starttime", new Date());
        return ((Number) RecordStore.save(event)).longValue();
    }
}
