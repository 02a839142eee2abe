package com.as.client.asui.common;

/** Checks of the choices a form asks for. */
public class ValidationHelper {

    /** False, with a message and the focus on the selector, when nothing valid is chosen. */
    public static boolean hasSelection(ComboSelector selector, String label) {
        if (selector.getSelectedItem() == null) {
            MessageDialogs.showWarning(selector, "Please select a valid " + label);
            selector.requestFocus();
            return false;
        }
        return true;
    }
}
