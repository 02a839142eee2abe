/*
 * Saves the item-description checkbox state under the P_ITEM_DESC setting each time it is toggled,
 * so the sticker dialog restores it later.
 */
package com.garlebex.services;

import com.as.common.utils.SettingsStore;

final class ItemDescToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    ItemDescToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        SettingsStore.getInstance().saveBoolean("P_ITEM_DESC", dialog.itemDescBox.isSelected());
    }
}
