/* Stand-in for the host platform: the organisations a user has a permission in. */
package kd.bos.permission.api;

import java.util.List;

public interface HasPermOrgResult {

    // True when the permission holds in every organisation.
    boolean hasAllOrgPerm();

    List<Long> getHasPermOrgs();
}
