/*
 * Stand-in for the host platform: a form view that keeps what plug-ins ask of it (forms shown,
 * messages, sent form actions, client actions, updated fields), its controls, model and page
 * cache. Showing a form opens a child view under a new page id. Open views are found again by
 * page id through findView until they are closed.
 */
package kd.bos.form;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.SimpleDataModel;

public class SimpleFormView implements IFormView {

    private static final Map<String, SimpleFormView> VIEWS = new ConcurrentHashMap<>();

    private final String pageId;
    private final FormShowParameter formShowParameter;
    private IFormView parentView;
    private IFormView mainView;
    private IDataModel model = new SimpleDataModel();
    private final IPageCache pageCache = new PageCache();
    private final Map<String, Object> controls = new ConcurrentHashMap<>();
    private final List<FormShowParameter> shownForms = new CopyOnWriteArrayList<>();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<IFormView> sentActions = new CopyOnWriteArrayList<>();
    private final List<ClientAction> clientActions = new CopyOnWriteArrayList<>();
    private final List<String> updatedFields = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    private final IClientViewProxy clientViewProxy = new IClientViewProxy() {
        @Override
        public void addAction(String actionName, Object param) {
            clientActions.add(new ClientAction(actionName, param));
        }
    };

    public SimpleFormView() {
        this(new FormShowParameter(), null);
    }

    // A view opened by showForm of parent with the given parameter.
    protected SimpleFormView(FormShowParameter parameter, SimpleFormView parent) {
        if (parameter.getPageId() == null) {
            parameter.setPageId(UUID.randomUUID().toString().replace("-", ""));
        }
        this.formShowParameter = parameter;
        this.pageId = parameter.getPageId();
        this.parentView = parent;
        this.mainView = parent == null ? null : parent.getMainView();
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

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @Override
    public IFormView getParentView() {
        return parentView;
    }

    public void setParentView(IFormView parentView) {
        this.parentView = parentView;
    }

    // A view without a main view set is its own main view.
    @Override
    public IFormView getMainView() {
        return mainView == null ? this : mainView;
    }

    public void setMainView(IFormView mainView) {
        this.mainView = mainView;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    public void setModel(IDataModel model) {
        this.model = model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        parameter.setParentPageId(pageId);
        new SimpleFormView(parameter, this);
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

    @Override
    public void close() {
        closed = true;
        VIEWS.remove(pageId, this);
    }

    public boolean isClosed() {
        return closed;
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
