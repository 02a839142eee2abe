package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.common.ClinicMessage;
import com.as.common.messages.BodyPartEffect;
import com.as.common.messages.MedFitCertificateList;

/**
 * The clinic's one-value dialog, shared by the menu and the reports; the key given to show
 * picks its use. A report key (APPT_REP, DEATH_REPORT ...) asks for a date range and requests
 * that report. With a body part (setMessage) the value is the replacing part, new name, group or
 * description, sent under the key; with a body part effect (setBodyPartEffect) it is the effect.
 */
public final class ReplaceBodyPartDialog extends FormDialog {

    private static ReplaceBodyPartDialog instance;
    private static final String FROM = "From Date", TO = "To Date", VALUE = "Value";

    private String key;
    private ClinicMessage message;
    private BodyPartEffect effect;

    private ReplaceBodyPartDialog() {
        super("Clinic", new String[] {FROM, TO, VALUE}, "OK", "Cancel");
        // Modal, as it is also opened from the reports' modal dialogs.
        setModal(true);
    }

    public static ReplaceBodyPartDialog getInstance() {
        if (instance == null) {
            instance = new ReplaceBodyPartDialog();
        }
        return instance;
    }

    public void setMessage(ClinicMessage message) {
        this.message = message;
        this.effect = null;
    }

    public void setBodyPartEffect(BodyPartEffect effect) {
        this.effect = effect;
        this.message = effect;
    }

    public void show(String key) {
        this.key = key;
        boolean report = message == null;
        setTitle(key);
        showField(FROM, report);
        showField(TO, report);
        showField(VALUE, !report);
        set(FROM, AppContext.getInstance().getWorkingDate());
        set(TO, AppContext.getInstance().getWorkingDate());
        set(VALUE, effect != null ? effect.getEffect() : null);
        pack();
        setVisible(true);
    }

    @Override
    void onAction(String command) {
        if ("OK".equals(command)) {
            if (message == null) {
                if (date(FROM) == null || date(TO) == null || date(TO).before(date(FROM))) {
                    Dialogs.showWarning(this, "Please give the dates as dd-MM-yyyy, the From Date first.");
                    return;
                }
                MedFitCertificateList request = new MedFitCertificateList();
                request.setAction(key);
                request.setFromDate(date(FROM));
                request.setToDate(date(TO));
                ClinicController.getInstance().sendRequest(request);
            } else {
                if (effect != null) {
                    effect.setEffect(text(VALUE));
                } else {
                    message.setOldName(text(VALUE));
                }
                message.setAction(key);
                ClinicController.getInstance().sendRequest(message);
            }
        }
        dispose();
    }

    /** Closing forgets the body part or effect, so the next use starts afresh. */
    @Override
    public void dispose() {
        message = null;
        effect = null;
        super.dispose();
    }
}
