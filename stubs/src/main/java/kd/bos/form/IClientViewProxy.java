/* Stand-in for the host platform: the channel through which a view queues actions for the client. */
package kd.bos.form;

public interface IClientViewProxy {

    void addAction(String actionName, Object param);
}
