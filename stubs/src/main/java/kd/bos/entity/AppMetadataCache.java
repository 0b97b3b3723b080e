/*
 * Stand-in for the host platform: application info by app number, read from the stored records
 * of the app registry entity bos_devportal_bizapp (number, orgfunc).
 */
package kd.bos.entity;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.impl.RecordStore;

public class AppMetadataCache {

    // Null when no app has that number.
    public static AppInfo getAppInfo(String appNumber) {
        for (DynamicObject app : RecordStore.list("bos_devportal_bizapp")) {
            if (app.getString("number").equals(appNumber)) {
                AppInfo info = new AppInfo();
                info.setId(String.valueOf(app.getPkValue()));
                info.setOrgFunc(app.getString("orgfunc"));
                return info;
            }
        }
        return null;
    }
}
