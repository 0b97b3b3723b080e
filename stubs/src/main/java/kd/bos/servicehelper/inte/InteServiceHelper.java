/*
 * Stand-in for the host platform: the enabled languages, read from the stored records of the
 * platform language entity inte_language (enable = true, in stored order). With no such record the
 * current request context's language is the only enabled one.
 */
package kd.bos.servicehelper.inte;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.inte.api.EnabledLang;
import kd.bos.orm.impl.RecordStore;

public class InteServiceHelper {

    private static final String LANGUAGE_ENTITY = "inte_language";

    public static List<EnabledLang> getEnabledLang() {
        List<EnabledLang> langs = new ArrayList<>();
        for (DynamicObject record : RecordStore.list(LANGUAGE_ENTITY)) {
            if (record.getBoolean("enable")) {
                langs.add(new EnabledLang(record.getString("number")));
            }
        }
        if (langs.isEmpty()) {
            langs.add(new EnabledLang(RequestContext.get().getLang().name()));
        }
        return langs;
    }
}
