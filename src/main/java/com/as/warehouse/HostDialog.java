package com.as.warehouse;

import com.as.client.asui.common.AppContext;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * The window the input-output (W/H) relation form is entered in. The form open now is the one the
 * batch and shelf replies go to.
 */
public final class HostDialog extends JDialog {

    private static InOutRelPanel openPanel;

    public HostDialog() {
        super(AppContext.getInstance().getMainFrame(), "Input-Output (W/H)", false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        openPanel = new InOutRelPanel(AppContext.getInstance(), this);
        getContentPane().add(openPanel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * The relation form open now, or null.
     */
    static InOutRelPanel getOpenPanel() {
        return openPanel;
    }

    @Override
    public void dispose() {
        if (openPanel != null && SwingUtilities.getWindowAncestor(openPanel) == this) {
            openPanel = null;
        }
        super.dispose();
    }
}
