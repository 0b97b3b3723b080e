/*
 * Stand-in for the host platform: outcome of a push: the target bills made (not yet saved) and a
 * report for every source bill that failed.
 */
package kd.bos.entity.botp.runtime;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IRefrencedataProvider;

public class ConvertOperationResult {

    private final List<DynamicObject> targetDataObjects = new ArrayList<>();
    private final List<SourceBillReport> billReports = new ArrayList<>();

    public boolean isSuccess() {
        return billReports.isEmpty();
    }

    // Reports of the source bills that gave no target bill.
    public List<SourceBillReport> getBillReports() {
        return billReports;
    }

    // The target bills; their reference fields already hold loaded records, so the provider is not needed.
    public List<DynamicObject> loadTargetDataObjects(IRefrencedataProvider provider, MainEntityType targetType) {
        return new ArrayList<>(targetDataObjects);
    }

    public List<DynamicObject> getTargetDataObjects() {
        return targetDataObjects;
    }
}
