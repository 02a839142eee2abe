package com.as.client.asui.common;

/**
 * Checks a dialog's inputs before it sends them.
 */
public final class FieldValidator {

    /**
     * True when the list has an entry chosen; else says which one to choose and puts the cursor
     * there.
     */
    public static boolean validateSelection(ComboSelector list, String name) {
        if (list.getSelectedItem() != null) {
            return true;
        }
        MessageDialogs.showError(list, "Please select a valid " + name);
        list.requestFocus();
        return false;
    }
}
