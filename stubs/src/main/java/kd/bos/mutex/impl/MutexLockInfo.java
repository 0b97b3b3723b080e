/* Stand-in for the host platform: a data lock request (object id, group, entity, operation, client; the lock key and strict flag are not used here). */
package kd.bos.mutex.impl;

public class MutexLockInfo {

    private final String dataObjId;
    private final String groupId;
    private final String entityNumber;
    private final String operationKey;
    private final String client;

    public MutexLockInfo(String dataObjId, String lockKey, String groupId, String entityNumber, String operationKey,
            boolean strict, String client) {
        this.dataObjId = dataObjId;
        this.groupId = groupId;
        this.entityNumber = entityNumber;
        this.operationKey = operationKey;
        this.client = client;
    }

    public String getDataObjId() {
        return dataObjId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public String getOperationKey() {
        return operationKey;
    }

    public String getClient() {
        return client;
    }
}
