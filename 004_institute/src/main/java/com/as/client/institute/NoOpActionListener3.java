package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener performs no work when an action arrives.
 */
final class NoOpActionListener3 implements ActionListener {

	private InstituteReportForm form;

	NoOpActionListener3(InstituteReportForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
