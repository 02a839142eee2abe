/*
 * Opens the popup over the tree node under a right click, selecting that node first so the popup's
 * actions apply to it.
 */
package com.as.shoppingcart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Shows the Modify/Delete popup on a right click in the category tree, after selecting the node
 * under the pointer.
 */
final class TreePopupMouseListener extends MouseAdapter {

    private final JTree tree;
    private final JPopupMenu popup;

    TreePopupMouseListener(final CartCategoryDialog dialog, final JTree tree, final JPopupMenu popup) {
        this.tree = tree;
        this.popup = popup;
    }

    /**
     * Both press and release are checked, because isPopupTrigger is true on press on some
     * platforms and on release on others.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        show(e);
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        show(e);
    }

    private void show(final MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // A click outside any node gives no path, so no popup appears.
        if (e.isPopupTrigger() && path != null) {
            tree.setSelectionPath(path);
            popup.show(tree, e.getX(), e.getY());
        }
    }
}
