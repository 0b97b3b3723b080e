/*
 * Stand-in for the host platform: localized text, one item per language number (zh_CN, en_US, ...).
 * The value of the current request's language is shown, else the zh_CN one, else any.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;

import kd.bos.context.RequestContext;
import kd.bos.lang.Lang;

public class LocaleString extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public void setItem(String lang, String value) {
        put(lang, value);
    }

    public String getLocaleValue() {
        String value = get(currentLang());
        if (value == null) {
            value = get(Lang.zh_CN.name());
        }
        if (value == null) {
            for (String v : values()) {
                if (v != null) {
                    return v;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        String value = getLocaleValue();
        return value == null ? "" : value;
    }

    private static String currentLang() {
        Lang lang = RequestContext.get().getLang();
        return lang == null ? Lang.zh_CN.name() : lang.name();
    }
}
