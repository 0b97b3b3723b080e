/* Stand-in for the host platform: the languages a request can run in; Lang.get() is the current one. */
package kd.bos.lang;

import kd.bos.context.RequestContext;

public enum Lang {
    zh_CN, en_US, zh_TW;

    // Language of the current request context.
    public static Lang get() {
        return RequestContext.get().getLang();
    }

    // The language of that number (such as "zh_CN"), or null for an unknown number.
    public static Lang from(String number) {
        for (Lang lang : values()) {
            if (lang.name().equals(number)) {
                return lang;
            }
        }
        return null;
    }
}
