/*
 * Collects a mobile number and a message in an entry dialog and, once both pass their checks,
 * sends them as a SEND_SMS request for the CORD module.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.PhoneValidator;
import com.as.common.messages.InfoResponse;
import com.as.interfaces.DialogHandler;

/**
 * Sends an SMS to a mobile number (SEND_SMS); the reply says whether it was delivered.
 */
public class SmsDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;

    public SmsDialog() {
        super(null);
        setLabels("Send SMS", "Mobile", "Message", null, null, null);
        pack();
        setLocation(DisplayFormatter.centerLocation(getSize()));
    }

    @Override
    public void save() {
        // The mobile number is checked first, so a bad number is reported even when the message is
        // also empty; after either warning the dialog stays open for correction.
        if (!PhoneValidator.isValidMobile(getFirstField().getText().trim())) {
            MessageDialogs.showWarning(this, "Mobile Number is not valid.");
        } else if (getSecondField().getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Please enter the Message");
        } else {
            InfoResponse sms = new InfoResponse();
            sms.setMobile(getFirstField().getText().trim());
            sms.setText(getSecondField().getText().trim());
            sms.setAction("SEND_SMS");
            sms.setModuleName("CORD");
            AppContext.getInstance().send(sms);
            close();
        }
    }
}
