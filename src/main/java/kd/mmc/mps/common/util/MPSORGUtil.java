/*
 * Works out, for base data records, the organizations each record applies to under the control
 * strategy code passed in, narrowed to the organizations the caller requires. Assignment
 * strategies read assignments either through the assignment query service or directly from the
 * entity's UseReg table. The control-range strategy takes the creating organization and its
 * subordinates in the entity's control view. The control view number is looked up once per entity
 * and kept in the instance, so reusing one instance avoids repeated queries.
 */
package kd.mmc.mps.common.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.bd.service.AssignQueryService;
import kd.bos.bd.service.BaseDataCommonService;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.ResultSetHandler;
import kd.bos.db.SqlBuilder;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;

/**
 * <p> description : mrp组织计算类 </p>
 **/
public class MPSORGUtil {

    /**
     * 缓存实体对应的控制视图编码
     **/
    private final Map<String, String> entity2ctrlViewNum = new HashMap<>(2);


    /**
     * 批量获取数据对应的组织
     *
     * @param createOrg2Pks   创建组织对应的数据Id
     * @param entityType      实体
     * @param ctrlstrategy    控制策略
     * @param requireOrgSet   需要的组织
     * @return 数据Id对应的组织
     */
    public Map<Long, Set<Long>> batchGetRelationOrg(Map<Long, Set<Long>> createOrg2Pks, String entityType, String ctrlstrategy, Set<Long> requireOrgSet) {
        final Map<Long, Set<Long>> result = new HashMap<>(16);
        // A null strategy code makes the String switch throw NullPointerException. Codes other
        // than 1, 2 and 6 leave the map empty, unlike getRelationOrg, which handles 5 and falls
        // back to the creating organization.
        switch (ctrlstrategy) {
            case "1":
            case "2":
                for (Map.Entry<Long, Set<Long>> entry : createOrg2Pks.entrySet()) {
                    result.putAll(getDisOrgs(entry.getKey(), entry.getValue(), entityType, requireOrgSet, ctrlstrategy));
                }
                break;
            case "6":
                for (Map.Entry<Long, Set<Long>> entry : createOrg2Pks.entrySet()) {
                    // One set is computed per creating organization, and that same Set object is
                    // stored for all of its records.
                    Set<Long> orgSet = getControlRangeOrgs(entry.getKey(), entityType, requireOrgSet);
                    for (Long pk : entry.getValue()) {
                        result.put(pk, orgSet);
                    }
                }
                break;
            default:
        }
        return result;
    }


    /**
     * description: 获取单张单据的关联组织
     *
     * @param createOrgId  单据的组织
     * @param pk           数据id
     * @param entityType   实体类型
     * @param ctrlstrategy 控制策略
     * @param requireOrgSet 需要的组织
     * @return java.util.Set<java.lang.Long>
     */
    public Set<Long> getRelationOrg(Long createOrgId, Long pk, String entityType, String ctrlstrategy, Set<Long> requireOrgSet) {
        Set<Long> orgSet = new HashSet<>(2);
        switch (ctrlstrategy) {
            case "1":
            case "2":
                // getDisOrgs always seeds pk with the creating organization, so the default is not
                // used and the result holds at least createOrgId.
                orgSet = getDisOrgs(createOrgId, Collections.singleton(pk), entityType, requireOrgSet, ctrlstrategy).getOrDefault(pk, new HashSet<>(2));
                break;
            case "5":
                // Strategy 5 returns a copy of the required organizations. The creating
                // organization is added only if it is already among them.
                orgSet.addAll(requireOrgSet);
                break;
            case "6":
                orgSet = getControlRangeOrgs(createOrgId, entityType, requireOrgSet);
                break;
            default:
                // 默认只取创建组织
                orgSet.add(createOrgId);
                break;
        }
        return orgSet;
    }

    /**
     * 获取指定控制范围内存在的组织值
     *
     * @param createOrgId  当前单据创建组织
     * @param entityType   实体编码
     * @param requireOrgSet 需要的组织
     * @return 当前单据所作用的控制域内组织集合
     */
    private Set<Long> getControlRangeOrgs(Long createOrgId, String entityType, Set<Long> requireOrgSet) {
        Set<Long> orgSet = new HashSet<>(2);
        // The view number is stored per entity after the first lookup, including the empty result
        // for an entity with no view, so each entity is queried at most once per instance.
        String ctrlViewNum = entity2ctrlViewNum.computeIfAbsent(entityType, k -> getCtrlViewByEntityType(entityType));
        List<Long> orgList = OrgUnitServiceHelper.getAllSubordinateOrgs(ctrlViewNum, Collections.singletonList(createOrgId), true);
        // The creating organization is always included, even when it is not in requireOrgSet,
        // while subordinates are kept only if they are in it.
        orgSet.add(createOrgId);
        for (Long orgId : orgList) {
            if (requireOrgSet.contains(orgId)) {
                orgSet.add(orgId);
            }
        }
        return orgSet;
    }

    /**
     * 分配组织的获取和使用
     *
     * @param createOrg     创建组织
     * @param pks           数据Id
     * @param entityType    实体编码
     * @param requireOrgSet 所需组织
     * @param ctrlstrategy  控制策略
     * @return 数据单位对应组织值
     */
    private Map<Long, Set<Long>> getDisOrgs(Long createOrg, Set<Long> pks, String entityType, Set<Long> requireOrgSet, String ctrlstrategy) {
        Map<Long, Set<Long>> result = new HashMap<>(pks.size());
        // 初始化，默认包含创建组织
        for (Long pk : pks) {
            // Every requested record starts with the creating organization, so each pk is in the
            // result even when it has no assignment rows.
            Set<Long> orgSet = result.computeIfAbsent(pk, k -> new HashSet<>(2));
            orgSet.add(createOrg);
        }
        // 新模型基础资料通过分配查询服务获取
        if (BaseDataCommonService.isNewModel(entityType)) {
            AssignQueryService service = new AssignQueryService(entityType);
            Map<Long, List<Long>> assignMap = service.assignQueryByData(new ArrayList<>(pks), createOrg, ctrlstrategy);
            for (Map.Entry<Long, List<Long>> entry : assignMap.entrySet()) {
                Long dataId = entry.getKey();
                // An id the service returns that was not in pks still gets a new set, but that set
                // does not contain the creating organization.
                Set<Long> orgSet = result.computeIfAbsent(dataId, k -> new HashSet<>(2));
                for (Long orgId : entry.getValue()) {
                    if (requireOrgSet.contains(orgId)) {
                        orgSet.add(orgId);
                    }
                }
            }
        } else {
            // 获取分配组织登记信息
            IDataEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(entityType);
            // 数据库路由
            String dbRouteKey = dataEntityType.getDBRouteKey();
            // 基础资料表名
            String baseDataTableName = dataEntityType.getAlias();
            // 基础资料使用组织表
            String baseDataUseRegTableName = baseDataTableName + "UseReg";
            // The query runs on the entity's own database route against the register table named
            // by the entity's alias plus UseReg. It keeps only rows flagged as assigned whose data
            // id is among pks.
            DBRoute dbRoute = DBRoute.of(dbRouteKey);
            SqlBuilder useRegSql = new SqlBuilder();
            useRegSql.append("select fdataid,fuseorgid from ");
            // "UseReg"表名
            useRegSql.append(baseDataUseRegTableName);
            useRegSql.append(" where fisassign = '1' and ");
            useRegSql.appendIn("fdataid", pks.toArray(new Long[0]));

            // 初始化分配信息
            DB.query(dbRoute, useRegSql, new ResultSetHandler<Integer>() {
                @Override
                public Integer handle(ResultSet rs) throws SQLException {
                    // The handler fills result as a side effect, and its return value is ignored.
                    // Example: pks {10, 11}, createOrg 1, rows (10, 5), (10, 6), (11, 7) and
                    // requireOrgSet {5, 7} give 10 mapped to {1, 5} and 11 mapped to {1, 7}.
                    while (rs.next()) {
                        Long fuseorgid = rs.getLong("fuseorgid");
                        Long fdataid = rs.getLong("fdataid");
                        // 判断是否需要该组织对应的数据
                        if (requireOrgSet.contains(fuseorgid)) {
                            Set<Long> orgSet = result.computeIfAbsent(fdataid, k -> new HashSet<>(2));
                            orgSet.add(fuseorgid);
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /**
     * 获取实体对应的控制视图编码
     *
     * @param entityType 实体类型
     * @return 控制视图编码
     */
    public static String getCtrlViewByEntityType(String entityType) {
        String ctrlViewNum = "";
        // Reads the view links for the entity from bd_basedataview. If several rows match, the
        // last one with a non-null view number wins. With no match, the empty initial value is
        // returned.
        DataSet dataSet = QueryServiceHelper.queryDataSet("MRPORGUtil.getCtrlViewByEntityType",
                "bd_basedataview",
                "basedata, ctrlview.number",
                new QFilter[]{new QFilter("basedata", "=", entityType)},
                null);
        try {
            while (dataSet.hasNext()) {
                Row row = dataSet.next();
                if (row.get("ctrlview.number") != null) {
                    ctrlViewNum = row.getString("ctrlview.number");
                }
            }
        } finally {
            // Closing in finally releases the data set even when reading a row throws.
            if (dataSet != null) {
                dataSet.close();
            }
        }
        return ctrlViewNum;
    }


}
