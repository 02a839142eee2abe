package com.as.medical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Hands the add button's action to the panel.
  */
 final class AddButtonListener implements ActionListener {

	private ItemAttributePanel panel;

	AddButtonListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.addButtonActionPerformed(e);
	}
}
