/*
 * Builds the leaves of a coordinator menu section by passing the labels and module code to
 * TreeNodeBuilder.addLeaves, whose callback here turns each label and id into a MenuNode.
 */
package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.MenuNode;

/**
 * Puts the leaves of the coordinator's menu sections under them, each with its action id (see
 * TreeNodeBuilder).
 */
public final class MenuItemBuilder {

    private static MenuItemBuilder instance;

    private MenuItemBuilder() {
    }

    public static MenuItemBuilder getInstance() {
        if (instance == null) {
            instance = new MenuItemBuilder();
        }
        return instance;
    }

    public void addItems(MenuNode section, String[] labels, boolean expand, int moduleCode) {
        TreeNodeBuilder.addLeaves(section, labels, moduleCode, (label, id) -> {
            // Each leaf keeps both the id the callback is given and the module code of this call.
            MenuNode node = new MenuNode(label);
            node.setId(id);
            node.setModuleId(moduleCode);
            return node;
        });
    }

    /**
     * Report items take the same path as addItems.
     */
    public void addReportItems(MenuNode section, String[] labels, boolean expand, int moduleCode) {
        addItems(section, labels, expand, moduleCode);
    }
}
