package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Asks to close the selector dialog on every action event (its Cancel button).
 */
final class DelegatingActionListenerB implements ActionListener {

	private InfoSelectorDialog form;

	DelegatingActionListenerB(InfoSelectorDialog form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		form.confirmClose();
	}
}
