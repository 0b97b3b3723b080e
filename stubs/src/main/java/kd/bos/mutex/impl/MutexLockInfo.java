/* Stand-in for the host platform: a data lock request (object id, lock key, group, entity, operation, strict flag, client). */
package kd.bos.mutex.impl;

public class MutexLockInfo {

    private final String dataObjId;
    private final String lockKey;
    private final String groupId;
    private final String entityNumber;
    private final String operationKey;
    private final boolean strict;
    private final String client;

    public MutexLockInfo(String dataObjId, String lockKey, String groupId, String entityNumber, String operationKey,
            boolean strict, String client) {
        this.dataObjId = dataObjId;
        this.lockKey = lockKey;
        this.groupId = groupId;
        this.entityNumber = entityNumber;
        this.operationKey = operationKey;
        this.strict = strict;
        this.client = client;
    }

    public String getDataObjId() {
        return dataObjId;
    }

    public String getLockKey() {
        return lockKey;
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

    public boolean isStrict() {
        return strict;
    }

    public String getClient() {
        return client;
    }
}
