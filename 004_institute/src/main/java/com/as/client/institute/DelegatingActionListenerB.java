package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to InstituteReportForm.dispatchAlternateAction with its
 * form.
 */
final class DelegatingActionListenerB implements ActionListener {

	private InstituteReportForm form;

	DelegatingActionListenerB(InstituteReportForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		InstituteReportForm.dispatchAlternateAction(form, e);
	}
}
