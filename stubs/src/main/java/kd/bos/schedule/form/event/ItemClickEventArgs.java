/* Stand-in for the host platform: a click on a menu item of a task in the task bar (handlers here ignore it). */
package kd.bos.schedule.form.event;

public class ItemClickEventArgs {
}
