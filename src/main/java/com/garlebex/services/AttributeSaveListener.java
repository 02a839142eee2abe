/*
 * Action listener that passes each action, together with the owner dialog it was built with, to
 * HotelCheckListDialog.closeButtonActionPerformed.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttributeSaveListener implements ActionListener {

    private HotelCheckListDialog owner;

    AttributeSaveListener(HotelCheckListDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        HotelCheckListDialog.closeButtonActionPerformed(owner, e);
    }
}
