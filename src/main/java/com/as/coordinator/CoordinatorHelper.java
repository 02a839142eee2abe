package com.as.coordinator;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.client.asui.commonUI.PendingTaxCalendarDialog;
import com.as.interfaces.DialogHandler;
import com.garlebex.services.CompanyAttributeDialog;

/**
 * Builds the coordinator's dialogs for its handler and keeps the company attribute dialog.
 */
public final class CoordinatorHelper {

    private final CordMessageHandler hub;
    private CompanyAttributeDialog attributeDialog;

    CoordinatorHelper(CordMessageHandler hub) {
        this.hub = hub;
    }

    /** The entry dialog of an owner; nothing is shown yet. */
    public EntryDialog createDialog(DialogHandler owner) {
        return new EntryDialog(owner);
    }

    public PendingTaxCalendarDialog createDialog(PendingTaxCalendarReport report) {
        return new PendingTaxCalendarDialog(report);
    }

    /**
     * The company attribute dialog, made when asked to create it; else null until it is made.
     */
    public CompanyAttributeDialog getAttributeDialog(boolean create) {
        if (create && attributeDialog == null) {
            attributeDialog = CompanyAttributeDialog.getInstance();
        }
        return attributeDialog;
    }
}
