/*
 * Keeps a flag in the page cache under the key stopChange, so property-change handlers can tell
 * that the plugin set a value itself and skip their work; stopPropertyChange and
 * releasePropertyChange should bracket such a programmatic update.
 */
package kd.mmc.mps.common.helper;

import kd.bos.form.IPageCache;

/**
 * 字段变化工具类：页面缓存值/插件自身代码触发值修改成功后，不在执行字段的propertyChanged事件
 */
public class PropertyChangeHelper {
    public final static String STOP = "stopChange";

    /**
     * 页面缓存设置值++禁止字段变化事件++
     *
     * @param pageCache
     */
    public static void stopPropertyChange(IPageCache pageCache) {
        pageCache.put(STOP, "true");
    }

    /**
     * 页面缓存设置值++解除禁止字段变化事件++
     *
     * @param pageCache
     */
    public static void releasePropertyChange(IPageCache pageCache) {
        pageCache.put(STOP, "false");
    }

    /**
     * 是否禁止字段变化事件
     *
     * @param pageCache
     */
    public static boolean isStopPropertyChange(IPageCache pageCache) {
        String stop = pageCache.get(STOP);
        // A missing key, or any value other than "true", counts as not stopped.
        return "true".equals(stop);
    }

}
