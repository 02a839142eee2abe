/*
 * Collects a name, mobile number and token and sends them to the server as an add request for the
 * current mode. setMode must come before save, since it sets the labels and the mode that forms
 * the message key.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.PhoneValidator;
import com.as.common.messages.AttachCompanyRequest;
import com.as.interfaces.DialogHandler;

/**
 * Adds a person in a mode: an auditor (AUDITOR, sent as ADD_AUDITOR) with name, mobile and token.
 */
public class ModalDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;
    private String mode;

    public ModalDialog() {
        super(null);
    }

    public void setMode(String mode) {
        this.mode = mode;
        setLabels("Add " + mode, "Name", "Mobile", "Token", null, null);
        // Packs again so the dialog fits the new labels.
        pack();
    }

    @Override
    public void save() {
        // The checks run in order and stop at the first failure, leaving the dialog open for the
        // user to correct that field.
        if (getFirstField().getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Please enter the Name");
        } else if (!PhoneValidator.isValidMobile(getSecondField().getText().trim())) {
            MessageDialogs.showWarning(this, "Mobile Number is not valid.");
        } else {
            AttachCompanyRequest person = new AttachCompanyRequest();
            person.setName(getFirstField().getText().trim());
            person.setMobile(getSecondField().getText().trim());
            person.setToken(getThirdField().getText().trim());
            // With mode AUDITOR the key becomes ADD_AUDITOR.
            person.setMsg_key("ADD_" + mode);
            person.setModuleName("CORD");
            AppContext.getInstance().send(person);
            // The dialog closes right after sending and waits for no reply.
            close();
        }
    }
}
