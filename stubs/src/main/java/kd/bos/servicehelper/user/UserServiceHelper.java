/* Stand-in for the host platform: user facts read from the stored bos_user records. */
package kd.bos.servicehelper.user;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class UserServiceHelper {

    // The user's main organisation ("mainorg"), 0 when the user or the org is missing.
    public static long getUserMainOrgId(long userId) {
        DynamicObject user = RecordStore.find("bos_user", userId);
        return user == null ? 0L : user.getLong("mainorg.id");
    }
}
