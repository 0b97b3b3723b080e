/*
 * Collects the ids of organizations marked as control units within one fixed view of the org
 * structure, reading rows from bos_org_structure. The set removes duplicate org ids.
 */
package kd.mmc.mps.common.util;

import java.util.HashSet;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class PlanViewOrgHelper {
    /**
     * 查询视图下的所有组织
     * @return
     */
    public static Set<Long> getOrgIdsByPlanView()
    {
        Set<Long> idSet = new HashSet<>();
        // The view id is fixed here, so every call reads the same view.
        QFilter viewfilter = new QFilter("view", "=",914427355726916608L);

        QFilter ctrlfilter = new QFilter("isctrlunit", "=",true);

        String selectProperties="org,isctrlunit";
        DataSet dataSet = QueryServiceHelper.queryDataSet("PlanViewOrgHelper", "bos_org_structure"
                , selectProperties, new QFilter[] {viewfilter,ctrlfilter}, null);
        // The dataset is closed in finally, even when reading a row fails.
        try {
            while (dataSet.hasNext()) {
                Row row = dataSet.next();
                long id = row.getLong("org");
                idSet.add(id);
            }
        } finally {
            if (dataSet != null) {
                dataSet.close();
            }
        }

        return idSet;
    }
}
