package com.as.interfaces;

/**
 * The owner of a report criteria dialog: its OK and Cancel buttons.
 */
public interface ReportDialogListener {

    void submit();

    void onCancel();
}
