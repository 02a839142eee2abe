/*
 * A single demo-order dialog. show makes the dialog when none is open and displays it. save checks
 * the company name and the mobile, sends a CompanyOrderMessage, and switches Submit off until
 * setSubmitEnabled turns it back on. getInstance returns the dialog only while it is displayable,
 * so a disposed dialog counts as none and the next show builds a new one.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.PhoneValidator;
import com.as.common.messages.CompanyOrderMessage;
import com.as.interfaces.DialogHandler;

/**
 * Enters a demo order for a company (CREATE_COMP_ORDER); Submit stays off until the reply, which
 * closes it on success (319).
 */
public final class ReportRefresher extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;
    private static ReportRefresher instance;
    private final CordMessageHandler hub;

    private ReportRefresher(CordMessageHandler hub) {
        super(null);
        this.hub = hub;
        setLabels("Demo Order", "Company Name", "Mobile", "Email", null, null);
        pack();
        setLocation(UiHelper.centerLocation(getSize()));
    }

    public static void show(CordMessageHandler hub) {
        // The hub goes to the constructor only when a new dialog is made; a dialog that is still
        // open keeps the hub it was built with.
        if (getInstance(hub) == null) {
            instance = new ReportRefresher(hub);
        }
        instance.setVisible(true);
    }

    /** The open demo order dialog, or null. */
    public static ReportRefresher getInstance(CordMessageHandler hub) {
        // The hub argument is not used here.
        return instance != null && instance.isDisplayable() ? instance : null;
    }

    @Override
    public void save() {
        if (getFirstField().getText().trim().isEmpty()) {
            Dialogs.showWarning(this, "Please enter the Company Name");
        } else if (!PhoneValidator.isValidMobile(getSecondField().getText().trim())) {
            Dialogs.showWarning(this, "Mobile Number is not valid.");
        } else {
            CompanyOrderMessage order = new CompanyOrderMessage();
            order.setCompanyName(getFirstField().getText().trim());
            order.setMobile(getSecondField().getText().trim());
            order.setEmail(getThirdField().getText().trim());
            order.setMsg_key("CREATE_COMP_ORDER");
            hub.sendToServer(order);
            // Submit stays off after a send, so the same order cannot be sent twice.
            setSubmitEnabled(false);
        }
    }

    @Override
    public void reset() {
        // Clears the fields only; Submit is left as it is.
        refreshFields();
    }

    public void setSubmitEnabled(boolean enabled) {
        getSaveButton().setEnabled(enabled);
    }
}
