package com.as.interfaces.cellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the clinic's menu tree: its menu id (for a leaf, the id its module switches on) and
 * its icon code.
 */
public class MenuTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    private int menuId;
    private long iconCode;

    public MenuTreeNode(String name) {
        super(name);
    }

    public final int getMenuId() {
        return menuId;
    }

    public final void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public final void setIconCode(long iconCode) {
        this.iconCode = iconCode;
    }
}
