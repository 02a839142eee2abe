/*
 * Stores the dialog given to its constructor but never reads it, and actionPerformed returns at
 * once.
 */
package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event received here is ignored.
 */
final class NoOpActionListener2 implements ActionListener {

	private InfoSelectorDialog form;

	NoOpActionListener2(InfoSelectorDialog form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
