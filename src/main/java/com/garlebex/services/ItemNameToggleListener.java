/*
 * Saves the item-name checkbox state under the P_ITEM_NAME setting each time it is toggled, so the
 * sticker dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class ItemNameToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    ItemNameToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_ITEM_NAME", dialog.itemNameBox.isSelected());
    }
}
