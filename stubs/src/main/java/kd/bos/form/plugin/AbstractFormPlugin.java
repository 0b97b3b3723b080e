/* Stand-in for the host platform: base of form plug-ins; the host binds the plug-in to its view. */
package kd.bos.form.plugin;

import kd.bos.form.IFormView;

public abstract class AbstractFormPlugin {

    private IFormView view;

    public IFormView getView() {
        return view;
    }

    // Host side: binds the plug-in to its view.
    public void setView(IFormView view) {
        this.view = view;
    }
}
