/*
 * Displays a stack trace sent by the server as read-only text in a scrollable dialog, centred on
 * the main frame and disposed when closed.
 */
package com.as.client.asui.common;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a thread's stack trace the server sent.
 */
public class StackTraceDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private final JTextArea text = new JTextArea(24, 90);

    public StackTraceDialog(AppContext context) {
        super(context.getMainFrame(), "Stack Trace");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        text.setEditable(false);
        getContentPane().add(new JScrollPane(text));
        pack();
        setLocationRelativeTo(getOwner());
    }

    public void setText(String trace) {
        text.setText(trace);
        // Putting the caret at 0 scrolls the view back to the trace's first line.
        text.setCaretPosition(0);
    }
}
