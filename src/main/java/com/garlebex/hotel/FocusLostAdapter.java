/*
 * Forwards focus-lost events to RoomAllocationDialog's static fieldFocusLost handler, passing
 * along the dialog given at construction.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLostAdapter extends FocusAdapter {

  private RoomAllocationDialog dialog;

  FocusLostAdapter(RoomAllocationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void focusLost(FocusEvent evt) {
    RoomAllocationDialog.fieldFocusLost(this.dialog, evt);
  }
}
