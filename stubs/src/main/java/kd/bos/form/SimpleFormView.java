/*
 * Stand-in for the host platform: a form view that keeps what plug-ins ask of it (forms shown,
 * messages, sent form actions, client actions, updated fields), its controls and model. Showing
 * a form opens a view under the form's page id (a new one unless set). Open views are found again
 * by page id through findView until they are closed.
 */
package kd.bos.form;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.entity.datamodel.SimpleDataModel;

public class SimpleFormView implements IFormView {

    private static final Map<String, SimpleFormView> VIEWS = new ConcurrentHashMap<>();

    private final String pageId;
    private IFormView mainView;
    private SimpleDataModel model = new SimpleDataModel();
    private final Map<String, Object> controls = new ConcurrentHashMap<>();
    private final List<FormShowParameter> shownForms = new CopyOnWriteArrayList<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<IFormView> sentActions = new CopyOnWriteArrayList<>();
    private final List<ClientAction> clientActions = new CopyOnWriteArrayList<>();
    private final List<String> updatedFields = new CopyOnWriteArrayList<>();
    private final IClientViewProxy clientViewProxy = (actionName, param) ->
            clientActions.add(new ClientAction(actionName, param));

    public SimpleFormView() {
        this(new FormShowParameter());
    }

    private SimpleFormView(FormShowParameter parameter) {
        if (parameter.getPageId() == null) {
            parameter.setPageId(UUID.randomUUID().toString().replace("-", ""));
        }
        this.pageId = parameter.getPageId();
        VIEWS.put(pageId, this);
    }

    // The open view with that page id, or null (unknown or closed).
    public static SimpleFormView findView(String pageId) {
        return pageId == null ? null : VIEWS.get(pageId);
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    // A view without a main view set is its own main view.
    @Override
    public IFormView getMainView() {
        return mainView == null ? this : mainView;
    }

    public void setMainView(IFormView mainView) {
        this.mainView = mainView;
    }

    public SimpleDataModel getModel() {
        return model;
    }

    public void setModel(SimpleDataModel model) {
        this.model = model;
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        new SimpleFormView(parameter);
        shownForms.add(parameter);
    }

    @Override
    public void showMessage(String message) {
        messages.add(message);
    }

    @Override
    public void sendFormAction(IFormView view) {
        sentActions.add(view);
    }

    @Override
    public void updateView(String key) {
        updatedFields.add(key);
    }

    public void addControl(String key, Object control) {
        controls.put(key, control);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getControl(String key) {
        return (T) controls.get(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getService(Class<T> serviceClass) {
        if (serviceClass == IClientViewProxy.class) {
            return (T) clientViewProxy;
        }
        return null;
    }

    public void close() {
        VIEWS.remove(pageId, this);
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<IFormView> getSentActions() {
        return sentActions;
    }

    public List<ClientAction> getClientActions() {
        return clientActions;
    }

    public List<String> getUpdatedFields() {
        return updatedFields;
    }

    // One action queued for the client: its name and parameter.
    public static class ClientAction {

        private final String name;
        private final Object param;

        public ClientAction(String name, Object param) {
            this.name = name;
            this.param = param;
        }

        public String getName() {
            return name;
        }

        public Object getParam() {
            return param;
        }
    }
}
