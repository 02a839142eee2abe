/*
 * Action listener for the substitute suggestion box, keeping the ItemAttributePanel it was
 * registered for.
 */
package com.as.medical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class SubstituteBoxListener implements ActionListener {

	private ItemAttributePanel panel;

	SubstituteBoxListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
