package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to InstituteReportForm.dispatchAction with its form.
 */
final class DelegatingActionListenerA implements ActionListener {

	private InstituteReportForm form;

	DelegatingActionListenerA(InstituteReportForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		InstituteReportForm.dispatchAction(form, e);
	}
}
