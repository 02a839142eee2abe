/*
 * One reused dialog fills the shared entry form's fields from a tax calendar record. Save copies
 * the fields back into that same record, sends it to the server and closes. getInstance builds a
 * new dialog when there is none or the last one is no longer displayable. Callers then hand it the
 * record and the mode before showing it, because save stamps the record with the mode as its
 * message key.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.EntryDialog;
import com.as.common.admin.AdminRecord;
import com.as.interfaces.DialogHandler;

/**
 * Adds or modifies a tax calendar entry (ADD_TAX_CALENDAR, MODIFY_TAX_CALENDAR): tax type, return
 * type, return period and last date.
 */
public class TaxCalendarDialog extends EntryDialog implements DialogHandler {

    private static final long serialVersionUID = 1L;
    private static TaxCalendarDialog instance;
    /**
     * Starts as an empty record, so a save without setRecord sends a new entry. Once setRecord is
     * called, save writes into the caller's own object.
     */
    private AdminRecord record = new AdminRecord();
    private String mode;

    private TaxCalendarDialog() {
        super(null);
        setLabels("Tax Calendar", "Tax Type", "Return Type", "Return Period", null, null);
        getDateLabel().setText("Last Date");
        getDateLabel().setVisible(true);
        getDateField().setVisible(true);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public static TaxCalendarDialog getInstance() {
        // isDisplayable turns false once the dialog has been disposed, so a closed dialog is
        // replaced rather than shown again.
        if (instance == null || !instance.isDisplayable()) {
            instance = new TaxCalendarDialog();
        }
        return instance;
    }

    public void setRecord(AdminRecord record) {
        this.record = record;
        getFirstField().setText(record.getTaxType());
        getSecondField().setText(record.getReturnType());
        getThirdField().setText(record.getReturnPeriod());
        getDateField().setDate(record.getLastDate());
    }

    public void setMode(String mode) {
        this.mode = mode;
        // Any mode starting with "ADD", such as ADD_TAX_CALENDAR, gets the add header; every other
        // mode gets the modify header.
        setHeader(mode.startsWith("ADD") ? "Add Tax Calendar" : "Modify Tax Calendar");
    }

    @Override
    public void save() {
        // Only the tax type and the last date are required; the return type and the return period
        // may be left empty.
        if (getFirstField().getText().trim().isEmpty() || getDateField().getDate() == null) {
            MessageDialogs.showWarning(this, "Please enter the Tax Type and the Last Date");
            return;
        }
        record.setTaxType(getFirstField().getText().trim());
        record.setReturnType(getSecondField().getText().trim());
        record.setReturnPeriod(getThirdField().getText().trim());
        record.setLastDate(getDateField().getDate());
        // The mode set by setMode becomes the message key, so setMode has to come before a save.
        record.setMsg_key(mode);
        record.setModuleName("CORD");
        AppContext.getInstance().send(record);
        close();
    }
}
