package com.as.interfaces;

import com.as.interfaces.cellRenderer.MenuTreeNode;

/**
 * A module's branch of the main tree built of MenuTreeNodes (the clinic's).
 */
public interface ModuleMenuHandler extends MenuProvider<MenuTreeNode> {
}
