/*
 * Stand-in for the sibling planning module: field names and field trees of an entity. A field of
 * an entry is named with its entry in front ("entryentity.qty"). The tree lists the header fields
 * under the bill and every entry as a node with its fields (and sub-entries) below it.
 */
package kd.mpscmm.msplan.mrp.business.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.designer.botp.BillTreeBuildParameter;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.tree.TreeNode;

public class BillFieldEntityHelper {

    // The property name, with its entry in front when it belongs to an entry.
    public static String getAbsolutePropertyName(IDataEntityProperty prop) {
        if (prop.getParent() instanceof EntityType && !(prop.getParent() instanceof MainEntityType)) {
            return prop.getParent().getName() + "." + prop.getName();
        }
        return prop.getName();
    }

    // Nodes of the header fields (parent id: the bill), of each entry (parent id: its owner) and of
    // the entry fields (parent id: the entry). Fields hidden on the form are left out; every field
    // of the stand-in's metadata is stored, so all count as physical. The entry that holds the
    // matched property starts opened.
    public static List<TreeNode> buildFldCalTreeNodes(BillTreeBuildParameter parameter) {
        List<TreeNode> nodes = new ArrayList<>();
        addNodes(parameter, parameter.getMainType(), nodes);
        return nodes;
    }

    private static void addNodes(BillTreeBuildParameter parameter, EntityType type, List<TreeNode> nodes) {
        IDataEntityProperty matched = parameter.getMatchedProperty();
        for (DynamicProperty prop : type.getProperties()) {
            if (prop instanceof EntryProp) {
                EntityType entry = ((EntryProp) prop).getItemType();
                TreeNode entryNode = new TreeNode(entry.getName(), entry.getName(), text(entry.getDisplayName(), entry.getName()));
                entryNode.setParentid(type.getName());
                entryNode.setIsOpened(matched != null && matched.getParent() == entry);
                nodes.add(entryNode);
                addNodes(parameter, entry, nodes);
                continue;
            }
            boolean isPK = prop == type.getPrimaryKey();
            if ((isPK && !parameter.isIncludePKField()) || parameter.isFormDisVisitField(prop)) {
                continue;
            }
            TreeNode node = new TreeNode(getAbsolutePropertyName(prop), prop.getName(),
                    text(prop.getDisplayName(), isPK ? "ID" : prop.getName()));
            node.setParentid(type.getName());
            nodes.add(node);
        }
    }

    private static String text(LocaleString displayName, String fallback) {
        String text = displayName == null ? null : displayName.toString();
        return text == null || text.isEmpty() ? fallback : text;
    }
}
