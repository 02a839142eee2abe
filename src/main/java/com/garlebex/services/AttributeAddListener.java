/*
 * Forwards each action event, along with the HotelCheckListDialog it was built for, to that dialog
 * class's static closeButtonActionPerformed handler.
 */
package com.garlebex.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AttributeAddListener implements ActionListener {

    /**
     * Set once by the constructor and passed to the handler.
     */
    private HotelCheckListDialog owner;

    AttributeAddListener(HotelCheckListDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Add goes through saveClicked, the same handler as AttributeSaveListener.
        HotelCheckListDialog.closeButtonActionPerformed(owner, e);
    }
}
