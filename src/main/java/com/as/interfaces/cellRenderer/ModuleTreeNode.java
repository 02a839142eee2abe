package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the hotel's, pool money's and packaging's trees: its node id (for a leaf, the id its
 * module switches on), its group id and its module.
 */
public class ModuleTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    private int nodeId;
    private long groupId;
    private int moduleId;

    public ModuleTreeNode(String name) {
        super(name);
    }

    public final int getNodeId() {
        return nodeId;
    }

    public final void setNodeId(long nodeId) {
        this.nodeId = (int) nodeId;
    }

    public final long getGroupId() {
        return groupId;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final int getModuleId() {
        return moduleId;
    }

    public final void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public final void setModuleCode(int moduleCode) {
        setModuleId(moduleCode);
    }
}
