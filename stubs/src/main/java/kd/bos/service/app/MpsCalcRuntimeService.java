/*
 * Stand-in for the MPS app's remote calculation service, called by name as app mps's
 * IMRPCalcRuntimeService. startCalc marks the log record running (calculatestatus); stopCalc
 * marks it stopped and frees the plan scheme's calculation lock taken at start.
 */
package kd.bos.service.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.mutex.MutexFactory;
import kd.bos.orm.impl.RecordStore;
import kd.mpscmm.msplan.mservice.service.mrp.ExecuteStatus;

public class MpsCalcRuntimeService {

    private static final String STATUS = "calculatestatus";

    // Log id -> log entity of the calculations started.
    private static final Map<Long, String> STARTED = new ConcurrentHashMap<>();

    public Long startCalc(Long logId, Long bizSchemeId, Long orgId, String orgName, String runMode,
            String runModeName, String logEntityNumber, Boolean newCalc) {
        STARTED.put(logId, logEntityNumber);
        mark(logId, logEntityNumber, ExecuteStatus.RUNNING);
        return logId;
    }

    // False when no calculation was started for the log.
    public Boolean stopCalc(Long logId) {
        String logEntityNumber = logId == null ? null : STARTED.remove(logId);
        if (logEntityNumber == null) {
            return Boolean.FALSE;
        }
        DynamicObject log = mark(logId, logEntityNumber, ExecuteStatus.STOPPED);
        if (log != null && hasField(logEntityNumber, "plangram")) {
            Object scheme = log.get("plangram");
            if (scheme instanceof DynamicObject) {
                scheme = ((DynamicObject) scheme).getPkValue();
            }
            MutexFactory.createDataMutex().release(String.valueOf(scheme), "mps_prodschedulplandef", "edit");
        }
        return Boolean.TRUE;
    }

    private static DynamicObject mark(Long logId, String logEntityNumber, ExecuteStatus status) {
        DynamicObject log = RecordStore.find(logEntityNumber, logId);
        if (log != null && hasField(logEntityNumber, STATUS)) {
            log.set(STATUS, status.getValue());
            RecordStore.save(log);
        }
        return log;
    }

    private static boolean hasField(String entity, String name) {
        return EntityMetadataCache.getDataEntityType(entity).getProperty(name) != null;
    }
}
