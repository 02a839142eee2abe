package com.as.client.asui.common;

import javax.swing.JDialog;

/**
 * The screens' helper: placement, colours, messages and copies (DisplayFormatter), plus what the
 * session lets the user see.
 */
public class UiHelper extends DisplayFormatter {

    /**
     * Readies a dialog for showing over the main window: its size fits its content.
     */
    public static void prepareDialog(JDialog dialog) {
        dialog.pack();
        dialog.setLocationRelativeTo(AppContext.getInstance().getMainFrame());
    }

    /**
     * True when the user's access level is above 1 (a restricted user).
     */
    public static boolean isLimitedAccess() {
        return AppContext.getInstance().getCurrentUser().getAccessLevel() > 1;
    }

    /**
     * True when the session has full access.
     */
    public static boolean isExtendedAccess() {
        return AppContext.getInstance().getSession().hasFullAccess();
    }
}
