/*
 * Stand-in for the host platform: runtime metadata of an entity as a flat list of items: the
 * entity, its entries and their fields, in metadata order.
 */
package kd.bos.metadata.entity;

import java.util.ArrayList;
import java.util.List;

import kd.bos.metadata.AbstractMetadata;

public class EntityMetadata extends AbstractMetadata {

    private final List<EntityItem<?>> items = new ArrayList<>();

    public List<EntityItem<?>> getItems() {
        return items;
    }
}
