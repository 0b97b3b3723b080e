/*
 * Reads the change-comparison log of a source bill and groups its changed field keys by entry and
 * row. The public entry point first looks up the log entity set on an enabled change model, then
 * queries that entity. By default the query keeps only the newest logged version. Every failure
 * ends in an empty map or the default entity, never an exception.
 */
package kd.mmc.mps.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 变更对比日志获取辅助类
 */
public class ChangeLogHelper {
    
    // 日志存储单据
    private static final String DEFAULT_XLOG_ENTITY = "plat_xbilllog";
    private static final String CHANGE_MODEL_ENTITY = "plat_changemodel";

    
    /**
     * 获取变更对比日志字段
     * 
     * @param srcbillid 源单ID
     * @param xbillId 业务日志ID
     * @param entityId 实体标识
     * @return Map<String,Map<String,List<String>>> 变更对比日志字段,分录标识为key,val为Map<子分录ID,变更字段列表>
     */
    public static Map<String, Map<String, List<String>>> getLogFields4XBill(Object srcbillid, Object xbillId, String entityId) {
        // The log entity is resolved first, because a change model can point to its own log entity
        // instead of the default one.
        String xLogEntity = getXlogEntityId(entityId);
        return getLogFields(srcbillid, xbillId, xLogEntity, false);
    }
    
  
    /**
     * @param srcbillid 源单ID
     * @param xbillId 业务日志ID
     * @param xLogEntity 变更对比日志实体
     * @param isAllVer 是否查询所有版本日志
     * @return  Map<String,Map<String,List<String>>> 变更对比日志字段,分录标识为key,val为Map<子分录ID,变更字段列表>
     */
    private static Map<String, Map<String, List<String>>> getLogFields(Object srcbillid, Object xbillId, String xLogEntity, boolean isAllVer) {
        Map<String, Map<String, List<String>>> logFieldsMap = new HashMap<String, Map<String, List<String>>>(8);
        // Without a source bill or a log entity there is nothing to filter on, so an empty map is
        // returned.
        if(srcbillid == null || StringUtils.isEmpty(xLogEntity)) {
            return logFieldsMap;
        }
        QFilter q1 = new QFilter("srcbillid","=",srcbillid);
        // A null xbillId widens the search to every log of the source bill.
        if(xbillId != null) {
            QFilter q2 = new QFilter("xbillid","=",xbillId);
            q1.and(q2);
        }
        if(!isAllVer) {
            Integer version = 0;
            DataSet ds = null;
            try {
                // Sorting by id descending with a limit of one reads the version from the newest
                // log record only.
                ds = QueryServiceHelper.queryDataSet(ChangeLogHelper.class.getName(), xLogEntity, "srcbillversion",	new QFilter[] { q1 }, "id desc",1);
                if(ds != null && ds.hasNext()) {
                    Row row = ds.next();
                    version = row.getInteger("srcbillversion");    
                }else {
                    // No log record at all means nothing has changed, so the field query is
                    // skipped.
                    return logFieldsMap;
                }
            }catch (Exception e) {
                return logFieldsMap;
            }finally {
                try {
                    // Close errors are swallowed so they cannot replace the result already chosen.
                    if(ds != null) ds.close();
                }catch (Exception e) {
                }
            }
            
            // 只取最新版本的日志
            QFilter q3 = new QFilter("srcbillversion","=",version);
            q1.and(q3);
        }
        DataSet ds = null;
        try {
            // Each row is one changed field, flattened from the log's entry entity.
            ds = QueryServiceHelper.queryDataSet(ChangeLogHelper.class.getName(), xLogEntity, "entryentity.rowid rowid,entryentity.entrykey entrykey,entryentity.fieldkey fieldkey",	new QFilter[] { q1 }, null);
            if(ds == null) {
                return logFieldsMap;
            }else {
                for(Row row : ds) {
                    // Header fields have no entry key and are grouped under "HEAD"; for example, a
                    // row with empty entrykey and rowid and fieldkey "qty" lands in
                    // map["HEAD"]["0"] as ["qty"].
                    String entrykey = StringUtils.isEmpty(row.getString("entrykey"))?"HEAD":row.getString("entrykey");
                    Map<String, List<String>> entryMap = logFieldsMap.computeIfAbsent(entrykey, k -> new HashMap<String, List<String>>());
                    // An empty row ID falls back to "0", so all header changes share one list.
                    String rowid = StringUtils.isEmpty(row.getString("rowid"))?"0":row.getString("rowid");
                    List<String> fieldList = entryMap.computeIfAbsent(rowid, k -> new ArrayList<String>());
                    fieldList.add(row.getString("fieldkey"));
                }
                return  logFieldsMap;
            }
        }catch (Exception e) {
            // A failing query returns whatever has been grouped so far, which can be a partial
            // map.
            return  logFieldsMap;
        }finally {
            try {
                if(ds != null) ds.close();
            }catch (Exception e) {
            }
        }
    }


    /**
     *获取当前日志实体ID
     * 
     * @param entityId 实体标识
     * @return 日志实体标识
     */
    private static String getXlogEntityId(String entityId) {
        // The default log entity stays in place unless a matching change model names another one.
        String xLogEntity = DEFAULT_XLOG_ENTITY;
        try {
            QFilter qf1 = new QFilter("srcbill", "=", entityId);
            QFilter qf2 = new QFilter("enable", "=", "C");
            // The change model must belong to this source entity and have enable equal to "C"; if
            // several match, loadSingle decides which one is used.
            DynamicObject changeModel = BusinessDataServiceHelper.loadSingle(CHANGE_MODEL_ENTITY, "xbilllog", new QFilter[] {qf1,qf2});
            if(changeModel != null) {
                DynamicObject xbillLog = changeModel.getDynamicObject("xbilllog");  //参照字段按DynamicObject取值，其主键即日志实体标识
                if(xbillLog != null) {
                    Object pkValue = xbillLog.getPkValue();
                    if(pkValue != null) {
                        xLogEntity = pkValue.toString();
                    }
                }
            }
        }catch (Exception e) {
        }
        return xLogEntity;
    }
    

}
