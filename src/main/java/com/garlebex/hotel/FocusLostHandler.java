/*
 * Forwards each focus-lost event to RoomAllocationDialog.access$1000, passing along the dialog
 * given at construction and the event.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostHandler extends FocusAdapter
{
    private RoomAllocationDialog dialog;
    
    FocusLostHandler(final RoomAllocationDialog customerFld1) {
        this.dialog = customerFld1;
    }
    
    @Override
    public final void focusLost(final FocusEvent customerFld1Focus) {
        RoomAllocationDialog.access$1000(this.dialog, customerFld1Focus);
    }
}
