/*
 * Forwards each action event, with the dialog given at construction, to the static
 * RoomAllocationDialog.access$1700 method.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogActionListener implements ActionListener {
	private RoomAllocationDialog dialog;

	DialogActionListener(RoomAllocationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RoomAllocationDialog.access$1700(dialog, e);
	}
}
