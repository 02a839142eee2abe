package com.as.coordinator;

import java.util.Vector;

/**
 * Opens a list the server sent (such as the unregistered users, UNREG_USER) for the user to see
 * and choose from.
 */
public final class ReportOpener {

    private static ReportOpener instance;
    private Vector data;

    public static ReportOpener getInstance() {
        if (instance == null) {
            instance = new ReportOpener();
        }
        return instance;
    }

    public void setData(Vector data) {
        this.data = data;
    }

    public void open(String key) {
        SelectionDialog dialog = SelectionDialog.getInstance();
        dialog.setItems(data);
        dialog.setAction(key);
    }
}
