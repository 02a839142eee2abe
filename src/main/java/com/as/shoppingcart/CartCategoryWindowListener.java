/*
 * When the dialog is closed and disposed, clears the cached dialog so that the next getInstance
 * call builds a new one.
 */
package com.as.shoppingcart;

import java.awt.event.WindowEvent;

final class CartCategoryWindowListener extends java.awt.event.WindowAdapter {

    private CartCategoryDialog dialog;

    CartCategoryWindowListener(final CartCategoryDialog smtDlg) {
        dialog = smtDlg;
    }

    @Override
    public final void windowClosed(final WindowEvent evt) {
        dialog.instance = null;
    }
}
