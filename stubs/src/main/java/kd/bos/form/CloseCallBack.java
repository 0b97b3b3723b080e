/*
 * Stand-in for the host platform: names the plug-in class and action id to call back when a shown
 * form closes. The plug-in object itself is kept but not serialized.
 */
package kd.bos.form;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;

import kd.bos.form.plugin.AbstractFormPlugin;

public class CloseCallBack implements Serializable {

    private static final long serialVersionUID = 1L;

    private String className;

    private String actionId;

    private transient AbstractFormPlugin plugin;

    public CloseCallBack() {
    }

    public CloseCallBack(String className, String actionId) {
        this.className = className;
        this.actionId = actionId;
    }

    public CloseCallBack(AbstractFormPlugin plugin, String actionId) {
        this.plugin = plugin;
        this.className = plugin == null ? null : plugin.getClass().getName();
        this.actionId = actionId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    @JSONField(serialize = false, deserialize = false)
    public AbstractFormPlugin getPlugin() {
        return plugin;
    }
}
