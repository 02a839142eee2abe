/*
 * An empty dialog owned by the main frame and titled Support Guys, made once by getInstance and
 * then reused.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;

import javax.swing.JDialog;

/**
 * The support executive entry; the server's confirmation closes it.
 */
public final class SupportGuysDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static SupportGuysDialog instance;

    private SupportGuysDialog() {
        super(AppContext.getInstance().getMainFrame(), "Support Guys");
    }

    public static SupportGuysDialog getInstance() {
        // A disposed instance is not replaced, so every later call returns the same dialog.
        if (instance == null) {
            instance = new SupportGuysDialog();
        }
        return instance;
    }
}
