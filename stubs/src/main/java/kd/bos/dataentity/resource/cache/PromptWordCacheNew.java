/* Stand-in for the host platform: prompt words by language; without resource packs the default text (formatted with args) is returned. */
package kd.bos.dataentity.resource.cache;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.lang.Lang;

public class PromptWordCacheNew {

    public static String getPromptWord(String description, String resourceId, Lang lang, String systemType, Object[] args) {
        return ResManager.format(description, args);
    }
}
