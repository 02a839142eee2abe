/*
 * Selects the whole text of the dialog's name field whenever it gains focus, so typing replaces
 * the current text.
 */
package com.as.shoppingcart;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CartCategoryNameFocusListener extends FocusAdapter {

    private CartCategoryDialog dialog;

    CartCategoryNameFocusListener(final CartCategoryDialog smtDlg) {
        dialog = smtDlg;
    }

    @Override
    public final void focusGained(final FocusEvent e) {
        dialog.nameField.selectAll();
    }

}
