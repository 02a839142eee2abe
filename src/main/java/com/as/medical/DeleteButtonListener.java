package com.as.medical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 /**
  * Hands the delete button's action to the panel.
  */
 final class DeleteButtonListener implements ActionListener {

	private ItemAttributePanel panel;

	DeleteButtonListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.deleteButtonActionPerformed(e);
	}
}
