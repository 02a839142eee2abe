/*
 * Selects all text in a RoomMasterDialog's amount field whenever that field gains focus, so typing
 * replaces the whole value.
 */
package com.garlebex.hotel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class RoomAmountFocusListener extends FocusAdapter {

  private RoomMasterDialog dialog;

  RoomAmountFocusListener(RoomMasterDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void focusGained(FocusEvent evt) {
    dialog.amountField.selectAll();
  }
}
