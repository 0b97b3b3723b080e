/*
 * Stand-in for the host platform: the view of an open form as plug-ins see it. SimpleFormView is
 * the stand-in's concrete view.
 */
package kd.bos.form;

public interface IFormView {

    String getPageId();

    IFormView getMainView();

    void showForm(FormShowParameter parameter);

    void showMessage(String message);

    // Sends the pending actions of the given view to the client.
    void sendFormAction(IFormView view);

    void updateView(String key);

    <T> T getControl(String key);

    <T> T getService(Class<T> serviceClass);
}
