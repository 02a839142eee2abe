package com.as.interfaces;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

/**
 * A module's branch of the main tree built of ModuleTreeNodes (pool money).
 */
public interface ModuleTree extends MenuProvider<ModuleTreeNode> {
}
