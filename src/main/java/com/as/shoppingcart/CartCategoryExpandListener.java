/*
 * Toggles the category tree between fully collapsed and fully expanded, using the dialog's
 * expanded flag to decide the direction and flipping it after each click.
 */
package com.as.shoppingcart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

final class CartCategoryExpandListener implements ActionListener {
    private CartCategoryDialog dialog;

    CartCategoryExpandListener(final CartCategoryDialog smtDlg) {
        dialog = smtDlg;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        final CartCategoryDialog c = dialog;
        if (c.expanded) {
            // do collapse
            final JTree smtTree = c.tree;
            // Collapsing from the last row upward removes only rows below the current index, so
            // the indexes still to be visited stay valid.
            for (int i = (smtTree.getRowCount() - 1); i >= 0; i--) {
                smtTree.collapseRow(i);
            }
        } else {
            //do expand
            c.expandRows(c.tree, 0, c.tree.getRowCount());
        }
        c.expanded = !c.expanded;
    }
}
