/*
 * Starts and stops an MPS calculation that runs in a remote service. start takes a lock per plan
 * scheme and then gets a log record, creating one through createLog and fillPlanScheme when the
 * request has none. It writes the operation ids to Redis and the latest run-log number to the app
 * cache, under keys built from the log id, and then dispatches startCalc. The lock is released
 * here only when starting fails. stop dispatches stopCalc for a log id.
 */
package kd.mmc.mps.common.util;

import java.util.Date;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.cache.AppCache;
import kd.bos.exception.KDBizException;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mutex.DataMutex;
import kd.bos.mutex.MutexFactory;
import kd.bos.mutex.impl.MutexLockInfo;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.mps.common.consts.MpsPlanErrors;
import kd.mpscmm.msplan.mservice.service.batchtask.util.JedisManager;
import kd.mpscmm.msplan.mservice.service.mrp.ExecuteStatus;

/**
 * <p> description :启动MPS计算 </p>
 **/
public class MPSCalculateServiceUtils {

    private static final Log LOG = LogFactory.getLog(MPSCalculateServiceUtils.class);

    /**
     * description: 启动计算
     * @param calculationRequest mrp计算请求 ids 操作ids
     * @throws KDBizException mrp计算报错
     * return java.lang.Long
     */
    public static Long start(MpsPlanCalculationRequest calculationRequest,String ids) {
        // Passes empty strings for the parameter id and the row id, so their Redis keys are still
        // written, holding empty values.
        return start(calculationRequest,ids, "", "");
    }
    /**
     * description: 启动计算，仅在出错时释放计算锁
     * @param calculationRequest mrp计算请求 ids 操作ids, paramId 修改id, entryId 修改行id
     * @throws KDBizException mrp计算报错
     * return java.lang.Long
     */
    public static Long start(MpsPlanCalculationRequest calculationRequest,String ids, String paramId, String entryId) {
        LOG.info("【MRP计算服务】calculationRequest：{}", calculationRequest);
        DataMutex dataMutex = MutexFactory.createDataMutex();
        // The lock is taken on the plan scheme id under the plan definition entity and the edit
        // operation, so a second start for the same scheme fails while the lock is held.
        MutexLockInfo mutexLockInfo = new MutexLockInfo(
                String.valueOf(calculationRequest.getPlanSchemeId()),
                null,
                "MPS-CALC-LOCK",
                "mps_prodschedulplandef",
                "edit",
                true,
                null);
        if (!dataMutex.require(mutexLockInfo)) {
            throw new KDBizException(MpsPlanErrors.repeatedCalculation());
        }
        try {
            // 2.创建或获取日志单据
            Long logId = calculationRequest.getLogId();
            if (logId == null) {
                logId = createLog(calculationRequest);
            } else {
                // A supplied log id with no saved record is refused. Only an id of a saved log
                // record goes on.
                if (!isExistedLog(logId, calculationRequest.getLogEntityNumber())) {
                    throw new KDBizException(MpsPlanErrors.repeatedCalculation());
                }
            }

            // 3.启动计算
            JedisManager jedisManager = new JedisManager(MPSScheduleUtils.getUrl());
            // All three values are stored under keys built from the log id, the same id that is
            // later passed to startCalc.
            jedisManager.get().set("mpsnewcalc" + logId +"_ids", ids);
            jedisManager.get().set("mpsnewcalc" + logId +"_paramid", paramId);
            jedisManager.get().set("mpsnewcalc" + logId +"_entryid", entryId);
            AppCache.get("mps").put(logId + "_runlognumber", calculationRequest.getLatestCalculateLogNumber());
            // The arguments are positional and must match the order startCalc reads them in. The
            // final true is passed through unchanged.
            DispatchServiceHelper.invokeBizService("mmc", "mps", "IMRPCalcRuntimeService", "startCalc",
                    new Object[] { logId, calculationRequest.getBizSchemeId(), calculationRequest.getOrgId(), calculationRequest.getOrgName(),
                            calculationRequest.getRunMode(), calculationRequest.getRunModeName(), calculationRequest.getLogEntityNumber(), true });
            return logId;
        } catch (Throwable throwable) {
            // Any failure, including one from createLog or from the dispatch, releases the lock
            // with the same object id, entity and operation it was taken with, then rethrows the
            // original error. On success the lock stays held after return. Rethrowing a Throwable
            // needs no throws clause because the try body throws only unchecked exceptions.
            dataMutex.release(mutexLockInfo.getDataObjId(), mutexLockInfo.getEntityNumber(), mutexLockInfo.getOperationKey());
            throw throwable;
        }
    }

    /**
     * description: 停止计算
     * @param logId 日志id
     * return void
     */
    public static void stop(Long logId) {
        LOG.info("【MRP计算服务】logId：{}", logId);
        //停止
        DispatchServiceHelper.invokeBizService("mmc", "mps", "IMRPCalcRuntimeService", "stopCalc",
                new Object[] { logId });
    }


    /**
     * description:判断日志存在
     * @param logId logId, logEntityNumber 日志实体
     * return boolean true﹑false
     */
    public static boolean isExistedLog(Long logId, String logEntityNumber) {
        return ORM.create().exists(logEntityNumber, logId);
    }

    /**
     * description:创建日志
     * @param calculationRequest 计算请求
     * return long id
     */
    public static Long createLog(MpsPlanCalculationRequest calculationRequest) {
        Date now = new Date();
        // The id is generated before saving so that start can return it and use it as the key
        // prefix for Redis and the cache.
        long id = ID.genLongId();
        MainEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(calculationRequest.getLogEntityNumber());
        DynamicObject dynamicObject = new DynamicObject(dataEntityType,id);

        dynamicObject.set("status", "C");// 状态
        dynamicObject.set("enable", "1");// 有效性 = 有效
        dynamicObject.set("plandate", now);// 计算日期 = 当前日期
        dynamicObject.set("runtype", "A");// 运算类型
        dynamicObject.set("startdate", now);// 运算开始时间 = 当前时间
        dynamicObject.set("plantype", "MPS");// 计划类型 = MPS计划
        dynamicObject.set("createorg", calculationRequest.getOrgId());// 计算组织 = 请求组织
        dynamicObject.set("creator", RequestContext.get().getCurrUserId());// 表头字段：创建人
        dynamicObject.set("operatmodekey", calculationRequest.getRunMode());// 按钮操作事务类型编号
        dynamicObject.set("operatmode", calculationRequest.getRunModeName());// 按钮操作事务类型
        dynamicObject.set("calculatestatus", ExecuteStatus.RUNNING.getValue());// 计算状态 = 运行中

        // 赋值计划方案
        fillPlanScheme(calculationRequest, dynamicObject);
        // The number is requested only after every field, the plan scheme ones included, is set,
        // because the whole object is handed to the code rule service with the organization id as
        // text. A blank number stops the method before anything is saved.
        String number = CodeRuleServiceHelper.getNumber(calculationRequest.getLogEntityNumber(), dynamicObject, String.valueOf(calculationRequest.getOrgId()));
        if (StringUtils.isBlank(number)) {
            throw new KDBizException(MpsPlanErrors.noLogNumberRule());
        }
        dynamicObject.set("number", number);

        SaveServiceHelper.save(new DynamicObject[] { dynamicObject });
        return id;
    }

    /**
     * description: fillPlanScheme
     * @param calculationRequest, dynamicObject 计算请求 , 实体
     * return void
     */
    private static void fillPlanScheme(MpsPlanCalculationRequest calculationRequest, DynamicObject dynamicObject) {
        Long planSchemeId = calculationRequest.getPlanSchemeId();
        // The plan scheme is read from the cache with only its number and name. An unknown id
        // stops log creation with a business error.
        DynamicObject planScheme = BusinessDataServiceHelper.loadSingleFromCache(planSchemeId,
                "mps_prodschedulplandef", "number, name");
        if (planScheme == null) {
            throw new KDBizException(MpsPlanErrors.noPlanScheme());
        }
        dynamicObject.set("plangram", planSchemeId);
        dynamicObject.set("plangramentity", "mps_proplanschdef");
        dynamicObject.set("programname", planScheme.getString("name"));
        dynamicObject.set("programnumber", planScheme.getString("number"));
    }
}
