package com.as.interfaces.cellRenderer;

import java.awt.event.KeyListener;

import javax.swing.text.JTextComponent;

/**
 * Provides key listeners for input filtering and a length limit for Swing
 * text components.
 */
public final class InputLimiter {

    /**
     * Shared instance, created on the first getInstance call and returned unchanged on every later
     * call.
     */
    private static InputLimiter instance;

    int count = 0;

    public static InputLimiter getInstance() {
        if (instance == null) {
            return instance = new InputLimiter();
        }
        return instance;
    }

    // -------------------------------------------------------------------------
    // Input filters
    // -------------------------------------------------------------------------
    /**
     * Removes all {@code InputFilterListener} listeners from the given field.
     */
    public static void removeInputFilters(javax.swing.JTextField field) {
        // getKeyListeners returns an array, so removing listeners inside this loop does not
        // disturb the iteration.
        for (KeyListener kl : field.getKeyListeners()) {
            // Only InputFilterListener instances are removed. Any other key listeners on the field
            // stay attached.
            if (kl instanceof InputFilterListener) {
                field.removeKeyListener(kl);
            }
        }
    }

    /**
     * Returns a new {@link KeyListener}.
     * <p>
     * The caller is responsible for adding it to the component.
     */
    public final KeyListener createFilterListener(boolean allowNumeric) {
        return new FilterKeyListener(this, allowNumeric);
    }

    public final KeyListener createDigitListener() {
        return new DigitKeyListener(this);
    }

    public final KeyListener createUpperCaseListener() {
        return new UpperCaseKeyListener(this);
    }

    public final KeyListener createEnterListener() {
        return new EnterKeyListener(this);
    }

    public final KeyListener createTabListener() {
        return new TabKeyListener(this);
    }

    public final KeyListener createEscapeListener() {
        return new EscapeKeyListener(this);
    }

    /**
     * Attaches a {@code DocumentListener} that enforces the maximum character
     * count after every insert or remove operation, including programmatic
     * {@code setText()} calls.
     * <p>
     * The listener wraps updates in {@code SwingUtilities.invokeLater}.
     *
     * @param component JTextComponent to enforce
     * @param maxLength maximum allowed characters
     * @param countLabel optional JLabel to update with "current/max" text;
     *                   may be null
     * @param callback optional {@link Runnable} fired after the limit check
     *                   completes; may be null
     */
    public final void attachLengthLimit(JTextComponent component, int maxLength,
             javax.swing.JLabel countLabel,
             Runnable callback) {
        // The counter shows the starting length at once, before any edit fires the listener. For
        // example, existing text "abc" with maxLength 10 shows "3/10".
        if (countLabel != null) {
            countLabel.setText(component.getText().length() + "/" + maxLength);
        }
        // Each call adds one more listener. Calling this twice on one component leaves both limits
        // active.
        component.getDocument().addDocumentListener(
                new LengthLimitListener(this, component, maxLength, countLabel, callback));
    }
}
