/*
 * Action listener for the item suggestion box, keeping the ItemAttributePanel it was registered
 * for.
 */
package com.as.medical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class ItemBoxListener implements ActionListener {

	private ItemAttributePanel panel;

	ItemBoxListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
	}
}
