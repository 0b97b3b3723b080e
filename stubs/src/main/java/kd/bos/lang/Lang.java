/* Stand-in for the host platform: the languages a request can run in; Lang.get() is the current one. */
package kd.bos.lang;

import kd.bos.context.RequestContext;

public enum Lang {
    zh_CN, en_US, zh_TW;

    // Language of the current request context.
    public static Lang get() {
        return RequestContext.get().getLang();
    }

    // Accepts "zh_CN" or "zh-CN" in any case; null for a blank or unknown number.
    public static Lang from(String number) {
        if (number == null) {
            return null;
        }
        String s = number.trim().replace('-', '_');
        for (Lang lang : values()) {
            if (lang.name().equalsIgnoreCase(s)) {
                return lang;
            }
        }
        return null;
    }
}
