/*
 * Action listener that keeps a reference to the selector dialog but ignores every event.
 */
package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener4 implements ActionListener {

	private InfoSelectorDialog form;

	NoOpActionListener4(InfoSelectorDialog form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
