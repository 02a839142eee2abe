/*
 * Saves the payment gateway form. After validating the mobile number it fills a CartMessage from
 * the dialog's fields and sends it through the dialog's controller, either as a new gateway or as
 * an update of the selected one.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LookupUtil;
import com.as.common.PhoneValidator;
import com.as.common.messages.cart.CartMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {
    private PaymentGatewayDialog dialog;

    SaveButtonListener(PaymentGatewayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The number is checked against the country code of AppContext's company; on failure the
        // field gets focus and its text is selected so it can be retyped.
        if (!PhoneValidator.isValidMobile(dialog.mobileField.getText(), AppContext.getInstance().getCompany().getCountryCode())) {
            Dialogs.showWarning(this.dialog, "Mobile Number is not valid.");
            dialog.mobileField.requestFocus();
            dialog.mobileField.selectAll();
        } else {
            CartMessage ss = null;
            // The button text picks the mode: Modify edits selectedMessage in place with the
            // update key, and any other text creates a new message, so selectedMessage must
            // already hold a row in Modify mode.
            if (dialog.addButton.getText().equals("Modify")) {
                ss = dialog.selectedMessage;
                ss.setMsg_key("UPDATE_PAYMENT_GATEWAY");
            } else {
                ss = new CartMessage();
                ss.setMsg_key("SET_PAYMENT_GATEWAY");
            }

            ss.setTimestamp(0L);
            ss.setDescription(dialog.descriptionField.getText());
            ss.setKey(dialog.keyField.getText());
            ss.setType(LookupUtil.getInstance().getGatewayTypeCode(dialog.customerField.getSelectedText()));
            ss.setQrCode(dialog.qrCodeField.getText());
            ss.setMobile(dialog.mobileField.getText());
            ss.setUrl(dialog.urlField.getText());
            // Only the three extra-map values are trimmed; the other fields are sent as typed.
            ss.getExtra().put("M_ID", dialog.merchantIdField.getText().trim());
            ss.getExtra().put("C_ID", dialog.customerIdField.getText().trim());
            ss.getExtra().put("COMP_ID", dialog.compIdField.getText().trim());
            ss.setModuleName("CORD");
            dialog.controller.sendToServer(ss);
            // Resetting the text to Add makes the next save create a new gateway.
            dialog.addButton.setText("Add");
        }
    }
}
