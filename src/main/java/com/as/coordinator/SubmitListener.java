/*
 * Runs when Submit is pressed: it checks the WhatsApp user form and, if every check passes, builds
 * an AttachCompanyRequest from the dialog's fields and passes it to the dialog's owner to send. It
 * reads the dialog's package-private fields directly, so the dialog must have built them in
 * initComponents before this listener is registered.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.UserUtils;
import com.as.common.PhoneValidator;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.utils.DateUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
 * Checks the fields in a fixed order and reports only the first problem. Only the mobile is
 * trimmed, so a field holding just spaces passes its empty check, and all values are sent as
 * typed.
 */
final class SubmitListener implements ActionListener {

    private WhatsAppUsersDialog dialog;

    SubmitListener(WhatsAppUsersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent a) {

        // Only the final else sets this to true, so any failed check skips the send block below.
        boolean allOk = false;
        if (dialog.deviceIdField.getText().isEmpty()) {

            Dialogs.showError(null, "Device ID Can not be Empty.");

        } else if (!PhoneValidator.isValidMobile(dialog.mobileField.getText().trim())) {

            Dialogs.showError(null, "Invalid Phone No");

        } else if (dialog.nameField.getText().isEmpty()) {

            Dialogs.showError(null, "Name Can not be Empty.");

        } else if (dialog.tokenField.getText().isEmpty()) {

            Dialogs.showError(null, "Token Can not be Empty.");

        } else if (dialog.wabaIdField.getText().isEmpty()) {

            Dialogs.showError(null, "WABA Id Can not be Empty.");

        } else if (dialog.appIdField.getText().isEmpty()) {

            Dialogs.showError(null, "App Id Can not be Empty.");

        } else if (dialog.appSecretField.getText().isEmpty()) {

            Dialogs.showError(null, "App Secret Can not be Empty.");

        } else if (dialog.sysUserIdField.getText().isEmpty()) {

            Dialogs.showError(null, "System User Id Can not be Empty.");

        } else if (dialog.bussinessTokenField.getText().isEmpty()) {

            Dialogs.showError(null, "Bussiness Access Token Can not be Empty.");

        } else if (DateUtils.compareDatesIgnoringTime(dialog.validUpToPicker.getDate(), new Date()) <= 0) {

            // A comparison result of zero also fails here, so the picker's date must come strictly
            // after the current date, not just equal it.
            Dialogs.showError(null, "Valid Up to Should be Greater then today.");

        } else {

            allOk = true;

        }

        if (allOk) {
            AttachCompanyRequest r = new AttachCompanyRequest();
            r.setDeviceId(dialog.deviceIdField.getText());
            // The value used here is the raw text passed through formatMobile, not the trimmed
            // text that the phone check validated.
            r.setMobile(dialog.userUtils.formatMobile(dialog.mobileField.getText()));
            r.setName(dialog.nameField.getText());
            r.setToken(dialog.tokenField.getText());
            // The valid-up-to date is stored in the fy_from_date property.
            r.setFy_from_date(UserUtils.formatDate(dialog.validUpToPicker.getDate()));
            r.setWabaId(dialog.wabaIdField.getText());
            // These four credentials go into the extra map under fixed keys, because the request
            // has no setters of its own for them.
            r.getExtra().put("APP_ID", dialog.appIdField.getText());
            r.getExtra().put("APP_SEC", dialog.appSecretField.getText());
            r.getExtra().put("BUSS_TOKEN", dialog.bussinessTokenField.getText());
            r.getExtra().put("SYS_USER", dialog.sysUserIdField.getText());
            r.setMsg_key("ADD_WA_USER");
            dialog.owner.sendToServer(r);
            // Submit stays off after sending, so a second click cannot resend the request. It
            // stays off until setSubmitEnabled(true) is called.
            dialog.setSubmitEnabled(false);
        }

    }

}
