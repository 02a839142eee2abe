/*
 * Builds the packaging menu tree and receives menu clicks and events. A shared instance is created
 * lazily, and constructing any instance also ensures the module singleton exists. The root always
 * carries id and module code 5024. Depending on the type, it gets Data Input, Reports and Controls
 * branches whose children the tree node loader adds.
 */
package com.as.packaging;

import com.as.client.asui.common.TreeNodeLoader;
import com.as.interfaces.cellRenderer.ModuleTreeNode;
import com.as.interfaces.ModuleTreeProvider;

import javax.swing.tree.DefaultTreeModel;

public final class PackagingTreeProvider implements ModuleTreeProvider {
	
    private static PackagingTreeProvider instance = null;

    public static PackagingTreeProvider getInstance() {
        if (null == instance) {
        	instance = new PackagingTreeProvider();
        }
        return instance;
    }


    public PackagingTreeProvider() {
        // Ensures the module singleton exists.
        PackagingModule.getInstance();
    }

    @Override
    public final ModuleTreeNode buildMenuNode(String pRootName, DefaultTreeModel pTreeModel, int pType) {
        final ModuleTreeNode root = new ModuleTreeNode("Packaging Module");
        root.setNodeId(5024L);
        root.setModuleCode(5024);
        // Type 0 builds all three branches with isInfo false; type 2, 3 or 1 builds only Data
        // Input, Reports or Controls respectively, with isInfo true. Example: type 3 yields a root
        // holding just Reports.
        if (pType == 0 || pType == 2) {
            final boolean isInfo = pType == 2;
            final ModuleTreeNode node = new ModuleTreeNode("Data Input");
            node.setNodeId(85L);
            final String[] progIds = new String[0];
            TreeNodeLoader.getInstance().addProgramNodes(node, progIds, isInfo, 5024);
            root.add(node);
        }
        if (pType == 0 || pType == 3) {
            final boolean isInfo = pType == 3;
            final ModuleTreeNode node = new ModuleTreeNode("Reports");
            node.setNodeId(85L);
            final String[] filter = new String[0];
            TreeNodeLoader.getInstance().addReportNodes(node, filter, isInfo, 5024);
            root.add(node);
        }
        if (pType == 0 || pType == 1) {
            final boolean isInfo = pType == 1;
            final ModuleTreeNode node = new ModuleTreeNode("Controls");
            node.setNodeId(85L);
            final String[] filter = new String[0];
            // Controls are filled through addReportNodes, the same call used for Reports.
            TreeNodeLoader.getInstance().addReportNodes(node, filter, isInfo, 5024);
            root.add(node);
        }
        return root;
    }

    @Override
    public final void handleMenuAction(ModuleTreeNode pNode) {
    
        // Ids 438 and 439 return early; other ids also end without action.
        if (pNode.getNodeId() == 438) {
            return;
        }
        if (pNode.getNodeId() == 439) {
            return;
        }
        
    }

    @Override
    public final void onEvent(final int p_eventType, final String p_name, final String p_entity) {

    }

    @Override
    public final boolean isSupported(int pType) {
        // Any type counts as supported; types outside 0 to 3 yield a bare root from buildMenuNode.
        return true;
    }
}
