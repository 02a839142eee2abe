/*
 * Adapts a static WhatsAppUsersDialog handler to ActionListener by holding the window from
 * construction until each event arrives.
 */
package com.as.coordinator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each event to WhatsAppUsersDialog.fetchPhoneNumbers with the stored window.
 */
final class DelegatingActionListener implements ActionListener {

	private WhatsAppUsersDialog window;
	
	DelegatingActionListener(WhatsAppUsersDialog window) {
		// The window is kept unchanged, so every event is forwarded with this same window.
		this.window = window;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		WhatsAppUsersDialog.fetchPhoneNumbers(window, e);
	}
}
