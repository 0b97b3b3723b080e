/*
 * Stand-in for the host platform: one item of entity metadata (the entity, an entry or a field)
 * with its id, the id of the entity or entry that holds it, its key and its name. The stand-in
 * uses keys as item ids.
 */
package kd.bos.metadata.entity;

import kd.bos.dataentity.entity.LocaleString;

public class EntityItem<T> {

    private String id;

    private String parentId;

    private String key;

    private LocaleString name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
    }
}
