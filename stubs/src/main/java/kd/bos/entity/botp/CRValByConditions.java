/* Stand-in for the host platform: a conditional value, its ordered condition/formula items (fastjson bean, JSON key items). */
package kd.bos.entity.botp;

import java.util.ArrayList;
import java.util.List;

public class CRValByConditions {

    private List<CRValByCondition> items = new ArrayList<>();

    public List<CRValByCondition> getItems() {
        return items;
    }

    public void setItems(List<CRValByCondition> items) {
        this.items = items;
    }
}
