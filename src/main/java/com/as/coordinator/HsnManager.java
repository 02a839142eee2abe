/*
 * Keeps one entry dialog for HSN codes and their rates. open records the action and shows the
 * dialog, save checks the fields and sends an HsnRateMessage through the handler, and refresh
 * clears the fields. The shared instance stays bound to the handler passed on the first
 * getInstance call; handlers passed later are ignored.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.messages.HsnRateMessage;
import com.as.interfaces.DialogHandler;

import java.math.BigDecimal;

/**
 * Enters an HSN code with its GST rate (action Add_HSN); the reply (1208) refreshes it for the
 * next code.
 */
public final class HsnManager implements DialogHandler {

    private static HsnManager instance;
    private final CordMessageHandler hub;
    private EntryDialog dialog;
    /**
     * Set by open and used as the message key of every save, so save relies on an earlier open.
     */
    private String action;

    private HsnManager(CordMessageHandler hub) {
        this.hub = hub;
    }

    public static HsnManager getInstance(CordMessageHandler hub) {
        if (instance == null) {
            instance = new HsnManager(hub);
        }
        return instance;
    }

    public void open(String action) {
        this.action = action;
        // A dialog that has been disposed is replaced with a new one, while a hidden but still
        // displayable dialog is reused.
        if (dialog == null || !dialog.isDisplayable()) {
            dialog = hub.getHelper().createDialog(this);
        }
        dialog.setLabels("Add HSN", "HSN Code", "Rate %", "Description", null, null);
        dialog.refreshFields();
        dialog.pack();
        dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));
        dialog.setVisible(true);
    }

    @Override
    public void save() {
        BigDecimal rate = UiHelper.parseAmount(dialog.getSecondField().getText());
        if (dialog.getFirstField().getText().trim().isEmpty()) {
            Dialogs.showWarning(dialog, "Please enter the HSN Code");
        } else if (rate.signum() <= 0) {
            Dialogs.showWarning(dialog, "Please enter a valid Rate");
        } else {
            HsnRateMessage hsn = new HsnRateMessage();
            hsn.setHsnCode(dialog.getFirstField().getText().trim());
            hsn.setRate(rate);
            hsn.setDescription(dialog.getThirdField().getText());
            // The key sent is the action given to the most recent open.
            hsn.setMsg_key(action);
            hub.sendToServer(hsn);
        }
    }

    /** Empties the entry for the next code. */
    public void refresh() {
        // Does nothing before the first open, because no dialog exists yet.
        if (dialog != null) {
            dialog.refreshFields();
        }
    }
}
