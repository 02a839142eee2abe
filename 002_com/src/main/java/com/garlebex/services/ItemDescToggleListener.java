package com.garlebex.services;

import com.as.common.utils.Settings;

final class ItemDescToggleListener implements java.awt.event.ActionListener {
    private StickerPrintDialog dialog;

    ItemDescToggleListener(StickerPrintDialog owner) {
        this.dialog = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        // Saves the Item Desc checkbox to P_ITEM_DESC on each click; the constructor restores it.
        Settings.getInstance().setBoolean("P_ITEM_DESC", dialog.itemDescBox.isSelected());
    }
}
