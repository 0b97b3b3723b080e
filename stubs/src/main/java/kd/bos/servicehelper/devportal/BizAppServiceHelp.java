/*
 * Stand-in for the host platform: the id of the application a form belongs to, from the app
 * number in the form's metadata and the stored app records.
 */
package kd.bos.servicehelper.devportal;

import kd.bos.entity.AppInfo;
import kd.bos.entity.AppMetadataCache;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;

public class BizAppServiceHelp {

    // Null when the form or its app is unknown.
    public static String getAppIdByFormNum(String formNum) {
        MainEntityType type = EntityMetadataCache.findDataEntityType(formNum);
        if (type == null) {
            return null;
        }
        AppInfo app = AppMetadataCache.getAppInfo(type.getBizAppNumber());
        return app == null ? null : app.getId();
    }
}
