/*
 * Hands the packaging tree's sections to TreeNodeBuilder, so the module's label table and its
 * provider's support decide which leaves appear and what ids they carry. Program and report
 * sections are built the same way.
 */
package com.as.client.asui.common;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

/**
 * Puts the leaves of the packaging tree's sections under them (see TreeNodeBuilder).
 */
public final class TreeNodeLoader {

    private static TreeNodeLoader instance;

    private TreeNodeLoader() {
    }

    public static TreeNodeLoader getInstance() {
        if (instance == null) {
            instance = new TreeNodeLoader();
        }
        return instance;
    }

    public void addProgramNodes(ModuleTreeNode section, String[] labels, boolean expand, int moduleCode) {
        TreeNodeBuilder.getInstance().addNodes(section, labels, expand, moduleCode);
    }

    public void addReportNodes(ModuleTreeNode section, String[] labels, boolean expand, int moduleCode) {
        // Reports take no separate path; they use the same label lookup as programs.
        addProgramNodes(section, labels, expand, moduleCode);
    }
}
