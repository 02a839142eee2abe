package com.as.medical;

import org.openide.windows.TopComponent;

/**
 * The pharmacy's reports window; one instance, created on first call.
 */
final class ReportsTopComponent extends TopComponent {

	private static ReportsTopComponent instance;

	private ReportsTopComponent() {
		setName("Reports");
	}

	static ReportsTopComponent getInstance() {
		if (instance == null) {
			instance = new ReportsTopComponent();
		}
		return instance;
	}
}
