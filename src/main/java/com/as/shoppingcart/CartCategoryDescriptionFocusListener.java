/*
 * Focus adapter attached to the dialog's description field; its focus-gained handler takes no
 * action.
 */
package com.as.shoppingcart;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class CartCategoryDescriptionFocusListener extends FocusAdapter {

    private CartCategoryDialog dialog;

    CartCategoryDescriptionFocusListener(final CartCategoryDialog smtDlg) {
        dialog = smtDlg;
    }

    @Override
    public final void focusGained(final FocusEvent e) {
    }

}
