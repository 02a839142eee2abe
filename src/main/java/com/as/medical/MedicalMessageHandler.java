/*
 * Module message handler for the "MED" module, reached through a lazily created singleton.
 * handleMessage returns false for any other module name and for unrecognised message types. It
 * returns true for every AttributeMessage and AttributeRequest. Only an AttributeMessage with
 * response id 804 has an effect: a success dialog on the originating client and the reply's data
 * appended to the singleton's itemVector. Because that append goes through the static instance
 * rather than this object, getInstance must have run first; the panel and menu provider
 * constructors call it.
 */
package com.as.medical;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ModuleMessageHandler;
import com.as.client.asui.common.UiSignature;
import com.as.common.ModuleMessage;
import com.as.common.messages.AttributeMessage;
import com.as.common.messages.AttributeRequest;
import com.as.interfaces.UiFiles.UiFile;

import java.util.Hashtable;
import java.util.Vector;

public final class MedicalMessageHandler implements ModuleMessageHandler<ModuleMessage>{

	private static MedicalMessageHandler instance;
	/**
	 * Grows with every 804 reply and is never cleared in this class.
	 */
	private Vector itemVector = new Vector();
	private Vector substituteVector = null;
	private Hashtable<Long, AttributeMessage> itemsById = null;
	private Hashtable<String, AttributeMessage> itemsByName = null;

	

	public final boolean handleMessage(ModuleMessage message) {

		if (!message.getModuleName().equals("MED")) {
			return false;
		}
		if (message instanceof AttributeMessage) {
			AttributeMessage qmResMsg = (AttributeMessage)message;
			
			// 804: item attributes were stored
			if (qmResMsg.getResponse_id() == 804) {
				
				if (qmResMsg.isOriginalClient()) {
					Dialogs.showInfo(
							AppContext.getInstance().getMainFrame(),
							"Item Attributes entered successfully!");
				}

				// the stored rows of the reply are kept
				for (int i = 0; i < qmResMsg.getData().size(); i++) {
					// Each element is cast to AttributeMessage, so an element of another type
					// throws ClassCastException partway through the loop.
					instance.itemVector.add((AttributeMessage) qmResMsg.getData().elementAt(i));
				}
			} 
			// Reached for every AttributeMessage from this module, whether or not its response id
			// is 804.
			return true;
		} else if (message instanceof AttributeRequest) {
			return true;
		}
		return false;
	}

	public static MedicalMessageHandler getInstance() {
		if (MedicalMessageHandler.instance == null) {
			MedicalMessageHandler.instance = new MedicalMessageHandler();
			
		}
		
		return MedicalMessageHandler.instance;
	
	}

	public final UiFile getUiFile(String oname, UiSignature sign) {
		return null;
	}

	public final Object getObject(Long x, int y){
		return null;
	}
	
	public final Object getAttribute(String on, int oi){
		return null;
	}
	
	

}
