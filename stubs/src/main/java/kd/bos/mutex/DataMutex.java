/*
 * Stand-in for the host platform: data locks, kept in one in-memory table for the whole process.
 * A lock is held on an object id of an entity for an operation, within a group.
 */
package kd.bos.mutex;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.mutex.impl.MutexLockInfo;

public class DataMutex implements Closeable {

    private static final Map<String, MutexLockInfo> LOCKS = new HashMap<>();

    // False when the object is already locked for that entity and operation.
    public boolean require(MutexLockInfo info) {
        String key = key(info.getDataObjId(), info.getEntityNumber(), info.getOperationKey());
        synchronized (LOCKS) {
            if (LOCKS.containsKey(key)) {
                return false;
            }
            LOCKS.put(key, info);
            return true;
        }
    }

    public boolean release(String dataObjId, String entityNumber, String operationKey) {
        synchronized (LOCKS) {
            return LOCKS.remove(key(dataObjId, entityNumber, operationKey)) != null;
        }
    }

    // The lock held on the object of the entity within the group, or null when there is none.
    public Map<String, String> getLockInfo(String dataObjId, String groupId, String entityNumber) {
        synchronized (LOCKS) {
            for (MutexLockInfo info : LOCKS.values()) {
                if (Objects.equals(info.getDataObjId(), dataObjId) && Objects.equals(info.getGroupId(), groupId)
                        && Objects.equals(info.getEntityNumber(), entityNumber)) {
                    Map<String, String> lock = new HashMap<>();
                    lock.put("dataobjid", info.getDataObjId());
                    lock.put("groupid", info.getGroupId());
                    lock.put("entitynumber", info.getEntityNumber());
                    lock.put("operationkey", info.getOperationKey());
                    lock.put("client", info.getClient());
                    return lock;
                }
            }
            return null;
        }
    }

    @Override
    public void close() throws IOException {
    }

    private static String key(String dataObjId, String entityNumber, String operationKey) {
        return dataObjId + "|" + entityNumber + "|" + operationKey;
    }
}
