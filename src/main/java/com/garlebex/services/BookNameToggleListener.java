/*
 * Saves the book-name checkbox state under the P_BOOK_NAME setting each time it is toggled, so the
 * sticker dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class BookNameToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    BookNameToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_BOOK_NAME", dialog.bookNameBox.isSelected());
    }
}
