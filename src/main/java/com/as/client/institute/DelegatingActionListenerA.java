package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submits the selector dialog on every action event.
 */
final class DelegatingActionListenerA implements ActionListener {

	private InfoSelectorDialog form;

	DelegatingActionListenerA(InfoSelectorDialog form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		form.submit();
	}
}
