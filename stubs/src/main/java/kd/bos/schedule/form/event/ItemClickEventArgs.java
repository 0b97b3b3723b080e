/* Stand-in for the host platform: a click on a menu item of a task in the task bar. */
package kd.bos.schedule.form.event;

public class ItemClickEventArgs {

    private final String itemKey;

    public ItemClickEventArgs(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemKey() {
        return itemKey;
    }
}
