/*
 * Answers every action event by calling modifySelectedBooking on the controller given at
 * construction; the event's contents are not used.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelActionListener implements ActionListener {
	private HotelBookingTableController controller;
	
	PanelActionListener(HotelBookingTableController controller) {
		this.controller = controller;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		controller.modifySelectedBooking();
	}
}
