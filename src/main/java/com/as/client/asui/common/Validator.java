package com.as.client.asui.common;

/**
 * Checks of form entries: a warning names the field that is wrong.
 */
public final class Validator {

    /** True when an entry of the list is chosen; otherwise a warning names the field. */
    public static boolean validateSelection(ComboSelector combo, String field) {
        if (combo.getSelectedItem() == null) {
            MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please choose a valid " + field + ".");
            combo.requestFocus();
            return false;
        }
        return true;
    }
}
