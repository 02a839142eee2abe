package com.as.interfaces;

import com.as.interfaces.cellRenderer.ModuleTreeNode;

/**
 * A module's branch of the main tree built of ModuleTreeNodes (see MenuProvider).
 */
public interface ModuleTreeHandler extends MenuProvider<ModuleTreeNode> {
}
