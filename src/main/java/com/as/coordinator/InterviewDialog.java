/*
 * A single entry dialog for recording an interview. setCompanies fills the company combo and shows
 * the dialog. save sends a PaymentCollectMessage with the chosen company's id and the note, then
 * switches Submit off until setSubmitEnabled turns it back on. getInstance reuses the open dialog,
 * and builds a new one once the old one has been disposed.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LedgerLookup;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.PaymentCollectMessage;
import com.as.interfaces.DialogHandler;

import java.util.Vector;

/**
 * Enters an interview with a company (SET_INTERVIEW): the companies come from the server, the
 * company chosen and the note go out; the reply closes it.
 */
public final class InterviewDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;
    private static InterviewDialog instance;
    private final CordMessageHandler hub;

    private InterviewDialog(CordMessageHandler hub) {
        super(null);
        this.hub = hub;
        setLabels("Interview", "Note", null, null, null, "Comp Id");
    }

    public static InterviewDialog getInstance(CordMessageHandler hub) {
        if (instance == null || !instance.isDisplayable()) {
            instance = new InterviewDialog(hub);
        }
        return instance;
    }

    /** Lists the companies and shows the dialog; the key names the entry. */
    public void setCompanies(Vector companies, String key) {
        getCombo().setItems(LedgerLookup.getInstance().toCompanyItems(companies));
        setHeader("Interview " + (key == null ? "" : key));
        pack();
        setLocation(UiHelper.centerLocation(getSize()));
        setVisible(true);
    }

    @Override
    public void save() {
        // The combo must hold AttachCompanyRequest items, as setCompanies fills it. If nothing is
        // chosen, the save stops with a warning and nothing is sent.
        AttachCompanyRequest company = (AttachCompanyRequest) getCombo().getSelectedItem();
        if (company == null) {
            Dialogs.showWarning(this, "Please select a company");
            return;
        }
        PaymentCollectMessage interview = new PaymentCollectMessage();
        // The company's id travels in the message's old-name field.
        interview.setOldName(company.getIdText());
        interview.setNote(getFirstField().getText());
        interview.setMsg_key("SET_INTERVIEW");
        hub.sendToServer(interview);
        // Turning Submit off stops a second click from sending the same interview again before the
        // server answers.
        setSubmitEnabled(false);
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
