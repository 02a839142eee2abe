/*
 * Shows a read-only text log in a single window. setInfo replaces the whole text, while
 * setResponse appends the info of each LogMessage as one more line. getDefault makes the window on
 * its first call and returns that same window afterwards.
 */
package com.as.coordinator;

import com.as.common.messages.LogMessage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.openide.windows.TopComponent;

/**
 * The log of a company's session as the server streams it.
 */
public final class CompanyLogInfoTopComponent extends TopComponent {

    private static final long serialVersionUID = 1L;
    private static CompanyLogInfoTopComponent instance;
    private final JTextArea log = new JTextArea(24, 80);

    private CompanyLogInfoTopComponent() {
        setName("Company Log");
        setLayout(new BorderLayout());
        log.setEditable(false);
        add(new JScrollPane(log), BorderLayout.CENTER);
    }

    public static CompanyLogInfoTopComponent getDefault() {
        // Creation is not synchronized, so getDefault must be called from one thread, such as the
        // Swing event thread.
        if (instance == null) {
            instance = new CompanyLogInfoTopComponent();
        }
        return instance;
    }

    @Override
    public int getPersistenceType() {
        // The window is never stored in the window system's saved state, so it does not reopen on
        // its own after a restart.
        return PERSISTENCE_NEVER;
    }

    public void setInfo(String info) {
        // Replaces all earlier text. A null info clears the log; any other info gets a newline
        // added so the next append starts on a fresh line.
        log.setText(info == null ? "" : info + "\n");
    }

    public void setResponse(LogMessage message) {
        // A message whose info is null adds nothing, so the log stays as it was.
        log.append(message.getInfo() == null ? "" : message.getInfo() + "\n");
    }
}
