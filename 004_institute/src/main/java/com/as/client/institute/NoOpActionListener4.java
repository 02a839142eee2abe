package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Does nothing for any action event it receives.
 */
final class NoOpActionListener4 implements ActionListener {

	private InstituteReportForm form;

	NoOpActionListener4(InstituteReportForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
