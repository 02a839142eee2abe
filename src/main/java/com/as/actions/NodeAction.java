package com.as.actions;

import com.as.client.asui.common.AppContext;
import com.as.interfaces.cellRenderer.ModuleTreeNode;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * A toolbar action of a module that does what a node of the module's tree does: the node of that
 * id is handed to the module's provider.
 */
abstract class NodeAction extends CallableSystemAction {

    private static final long serialVersionUID = 1L;

    private final int moduleCode;
    private final int nodeId;
    private final String name;

    NodeAction(int moduleCode, int nodeId, String name) {
        this.moduleCode = moduleCode;
        this.nodeId = nodeId;
        this.name = name;
    }

    @Override
    public void performAction() {
        ModuleTreeNode node = new ModuleTreeNode(name);
        node.setNodeId(nodeId);
        node.setModuleId(moduleCode);
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            if (module.getCode() == moduleCode) {
                module.getProvider().handleMenuAction(node);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
