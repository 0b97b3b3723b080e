/*
 * Stand-in for the host platform: runs an operation on bills. "save" checks the required fields
 * of the entity's metadata, stamps an empty createtime field and stores the bills; any other
 * operation runs on the stored records (a missing record or an empty required field fails that
 * bill) and is recorded as a plat_operationlog record per bill.
 */
package kd.bos.servicehelper.operation;

import java.util.Collection;
import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.impl.RecordStore;

public class OperationServiceHelper {

    private static final String OPERATION_LOG = "plat_operationlog";

    public static OperationResult executeOperate(String operationKey, String entityNumber, DynamicObject[] dataEntities,
            OperateOption option) {
        boolean hasCreateTime = EntityMetadataCache.getDataEntityType(entityNumber).getProperty("createtime") != null;
        OperationResult result = new OperationResult();
        int count = dataEntities == null ? 0 : dataEntities.length;
        for (int i = 0; i < count; i++) {
            DynamicObject bill = dataEntities[i];
            Object pk = bill.getPkValue();
            if ("save".equals(operationKey)) {
                String missing = missingRequired(bill);
                if (missing != null) {
                    fail(result, pk, missing);
                    continue;
                }
                if (hasCreateTime && bill.get("createtime") == null) {
                    bill.set("createtime", new Date());
                }
                // The store gives a bill without a key its key.
                result.getSuccessPkIds().add(RecordStore.save(bill));
                continue;
            }
            DynamicObject stored = RecordStore.find(entityNumber, pk);
            if (stored == null) {
                fail(result, pk, String.format("数据不存在，操作“%s”失败。", operationKey));
                continue;
            }
            String missing = missingRequired(stored);
            if (missing != null) {
                fail(result, pk, missing);
                continue;
            }
            writeLog(operationKey, entityNumber, pk);
            result.getSuccessPkIds().add(pk);
        }
        int failed = result.getAllErrorOrValidateInfo().size();
        result.setMessage(failed == 0 ? "操作成功。"
                : String.format("共%d张单据，成功%d张，失败%d张。", count, count - failed, failed));
        return result;
    }

    private static void fail(OperationResult result, Object pk, String message) {
        result.setSuccess(false);
        result.getAllErrorOrValidateInfo().add(new OperateErrorInfo(pk, message));
    }

    private static void writeLog(String operationKey, String entityNumber, Object pk) {
        DynamicObject log = new DynamicObject(EntityMetadataCache.getDataEntityType(OPERATION_LOG));
        log.set("opkey", operationKey);
        log.set("entitynumber", entityNumber);
        log.set("billpk", String.valueOf(pk));
        log.set("userid", RequestContext.get().getCurrUserId());
        log.set("orgid", RequestContext.get().getOrgId());
        log.set("optime", new Date());
        RecordStore.save(log);
    }

    // The message for the first empty required field of the record (its fields come before its
    // entries) or of its entry rows, or null.
    private static String missingRequired(DynamicObject data) {
        for (DynamicProperty prop : data.getDataEntityType().getProperties()) {
            if (prop instanceof EntryProp) {
                for (DynamicObject row : data.getDynamicObjectCollection(prop.getName())) {
                    String missing = missingRequired(row);
                    if (missing != null) {
                        return missing;
                    }
                }
            } else if (prop.isMustInput() && isEmptyValue(data.get(prop.getName()))) {
                LocaleString name = prop.getDisplayName();
                return String.format("请填写“%s”。", name == null ? prop.getName() : name.toString());
            }
        }
        return null;
    }

    private static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof DynamicObject) {
            return RecordStore.isEmptyKey(((DynamicObject) value).getPkValue());
        }
        return !(value instanceof Number) && !(value instanceof Boolean) && value.toString().trim().isEmpty();
    }
}
