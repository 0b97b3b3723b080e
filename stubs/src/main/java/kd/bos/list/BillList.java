/* Stand-in for the host platform: a bill list control; knows its entity and the selected rows. */
package kd.bos.list;

import kd.bos.entity.EntityType;
import kd.bos.entity.datamodel.ListSelectedRowCollection;

public class BillList {

    private final EntityType entityType;
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public BillList(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }
}
