/*
 * Builds the leaves of a clinic menu section by passing the labels and module code to
 * TreeNodeBuilder.addLeaves, whose callback here turns each label and id into a MenuTreeNode. Data
 * input, report and control leaves all go through addDataInputNodes.
 */
package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.MenuTreeNode;

/**
 * Puts the leaves of the clinic's menu sections under them, each with its menu id (see
 * TreeNodeBuilder).
 */
public final class MenuNodeBuilder {

    private static MenuNodeBuilder instance;

    private MenuNodeBuilder() {
    }

    public static MenuNodeBuilder getInstance() {
        if (instance == null) {
            instance = new MenuNodeBuilder();
        }
        return instance;
    }

    public void addDataInputNodes(MenuTreeNode section, String[] labels, boolean expand, int moduleCode) {
        TreeNodeBuilder.addLeaves(section, labels, moduleCode, (label, id) -> {
            // Unlike MenuItemBuilder, the node stores only the menu id; the module code goes to
            // the shared builder but is not set on the node.
            MenuTreeNode node = new MenuTreeNode(label);
            node.setMenuId(id);
            return node;
        });
    }

    public void addReportNodes(MenuTreeNode section, String[] labels, boolean expand, int moduleCode) {
        addDataInputNodes(section, labels, expand, moduleCode);
    }

    public void addControlNodes(MenuTreeNode section, String[] labels, boolean expand, int moduleCode) {
        addDataInputNodes(section, labels, expand, moduleCode);
    }
}
