/*
 * Document listener, created by InputLimiter.attachLengthLimit, that reacts to every insert,
 * remove or attribute change. Each event schedules a check on the event thread that truncates the
 * component's text to maxLength, refreshes the optional "current/max" label and then runs the
 * optional callback.
 */
package com.as.interfaces.cellRenderer;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Listener that enforces the maximum length after every edit.
 */
 final class LengthLimitListener implements DocumentListener {

    private JTextComponent component;
    private int maxLength;
    private Runnable callback;
    private javax.swing.JLabel countLabel;

    LengthLimitListener(InputLimiter inputLimiter, JTextComponent component, int maxLength,javax.swing.JLabel countLabel, Runnable callback) {
        this.component = component;
        this.maxLength = maxLength;
        this.countLabel=countLabel;
        this.callback = callback;
    }

    private void enforceLimit() {
        final JTextComponent c = component;
        final int max = maxLength;
    final javax.swing.JLabel counting =countLabel;
        final Runnable cb = callback;
        // The check is deferred because a Swing document may not be mutated from inside its own
        // listener notification. The truncating setText fires this listener again, but that second
        // pass finds the text already within the limit and only refreshes the label and callback.
        SwingUtilities.invokeLater(() -> {
            String text = c.getText();
            if (text.length() > max) {
                c.setText(text.substring(0, max));
            }
            if(counting!=null)
               counting.setText(c.getText().length()+"/"+max);
            if (cb != null) {
                cb.run();
            }
        });
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        enforceLimit();
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        enforceLimit();
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        enforceLimit();
    }
}
