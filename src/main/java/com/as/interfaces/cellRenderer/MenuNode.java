package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the coordinator's and the pharmacy's menu trees: its id (for a leaf, the action id
 * its module switches on), its node type and its module.
 */
public class MenuNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    private long id;
    private long nodeType;
    private int moduleId;

    public MenuNode(String name) {
        super(name);
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getActionId() {
        return (int) id;
    }

    public final long getType() {
        return nodeType;
    }

    public final void setNodeType(long nodeType) {
        this.nodeType = nodeType;
    }

    public final void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
