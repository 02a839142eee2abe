package com.as.medical;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.AttributeMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

 /**
  * Sends the panel's rows to the server as one MED attribute message; the reply 804 tells they
  * were stored.
  */
 final class SubmitButtonListener implements ActionListener {

	private ItemAttributePanel panel;

	SubmitButtonListener(ItemAttributePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (panel.tableModel.getRowCount() == 0) {
			Dialogs.showWarning(panel, "Please add a row first ");
			return;
		}
		AttributeMessage attributes = new AttributeMessage();
		attributes.setModuleName("MED");
		attributes.setData(new Vector(panel.tableModel.getRows()));
		AppContext.getInstance().send(attributes);
	}
}
