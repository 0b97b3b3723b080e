/*
 * Stand-in for the host platform: names the plug-in class and action id to call back when a shown
 * form closes. The plug-in object itself is kept but not serialized.
 */
package kd.bos.form;

import com.alibaba.fastjson.annotation.JSONField;

import kd.bos.form.plugin.AbstractFormPlugin;

public class CloseCallBack {

    private final String className;

    private final String actionId;

    private AbstractFormPlugin plugin;

    public CloseCallBack(String className, String actionId) {
        this.className = className;
        this.actionId = actionId;
    }

    public CloseCallBack(AbstractFormPlugin plugin, String actionId) {
        this(plugin == null ? null : plugin.getClass().getName(), actionId);
        this.plugin = plugin;
    }

    public String getClassName() {
        return className;
    }

    public String getActionId() {
        return actionId;
    }

    @JSONField(serialize = false)
    public AbstractFormPlugin getPlugin() {
        return plugin;
    }
}
