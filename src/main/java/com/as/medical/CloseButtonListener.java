/*
 * Bound to one ItemAttributePanel, the listener looks up the panel's enclosing window anew on each
 * click and disposes it.
 */
package com.as.medical;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

 /**
  * Closes the window that holds the panel.
  */
 final class CloseButtonListener implements ActionListener {

	private ItemAttributePanel panel;

	CloseButtonListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		SwingUtilities.getWindowAncestor(panel).dispose();
	}
}
