/*
 * Shows the feedback entries the server sends in a list and sends the typed text as an
 * ADD_FEEDBACK message for module CORD. The title depends on the dashboard flag. After a send, the
 * Submit button stays disabled until a caller calls setSubmitEnabled; reset clears the text field,
 * and setFeedback refills the list.
 */
package com.as.client.asui.common;

import com.as.common.messages.FeedbackMessage;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The feedback of a user (the dashboard check or a plain check): the entries the server lists and
 * a new feedback to submit (ADD_FEEDBACK).
 */
public class FeedbackDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private final JList<Object> entries = new JList<>();
    private final JTextField feedback = new JTextField(40);
    private final JButton submit = new JButton("Submit");

    public FeedbackDialog(boolean dashboard) {
        super(AppContext.getInstance().getMainFrame(), dashboard ? "Feedback Dashboard" : "Feedback");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        submit.addActionListener(e -> {
            FeedbackMessage message = new FeedbackMessage();
            message.setText(feedback.getText().trim());
            message.setMsg_key("ADD_FEEDBACK");
            message.setModuleName("CORD");
            AppContext.getInstance().send(message);
            // Disabling here stops a second click from sending the same feedback again before the
            // caller turns the button back on.
            setSubmitEnabled(false);
        });
        getContentPane().add(new JScrollPane(entries), BorderLayout.CENTER);
        getContentPane().add(feedback, BorderLayout.NORTH);
        getContentPane().add(submit, BorderLayout.SOUTH);
        setSize(520, 360);
        setLocationRelativeTo(getOwner());
    }

    public void setFeedback(FeedbackMessage message) {
        // Replaces the whole list with the message's entries rather than adding to them.
        entries.setListData(message.getFeedbacks());
    }

    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
    }

    public void reset() {
        feedback.setText("");
    }
}
