package com.as.interfaces;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A module's branch of the main tree: the start builds it (type 0: all sections, 1 Controls,
 * 2 Data Input, 3 Reports) when the module is supported and hands a clicked node back to it.
 */
public interface MenuProvider<N extends DefaultMutableTreeNode> {

    boolean isSupported(int action);

    N buildMenuNode(String currentNodeName, DefaultTreeModel dtm, int type);

    void handleMenuAction(N menuNode);

    void onEvent(int menuType, String onClickValue, String nodeValue);
}
