package com.as.interfaces.cellRenderer;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Key listeners that keep a text field to the characters it takes: digits, or a decimal number.
 */
public final class InputBindings {

    private static InputBindings instance;

    public static InputBindings getInstance() {
        if (instance == null) {
            instance = new InputBindings();
        }
        return instance;
    }

    /** Digits only. */
    public KeyListener numericKeyListener() {
        return filter(false);
    }

    /** Digits and, when asked, one decimal point. */
    public KeyListener decimalKeyListener(boolean withPoint) {
        return filter(withPoint);
    }

    public KeyListener getNumberKeyListener() {
        return filter(false);
    }

    /** A decimal number. */
    public KeyListener getKeyListener() {
        return filter(true);
    }

    private static KeyListener filter(boolean withPoint) {
        return new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                boolean point = withPoint && c == '.' && !((javax.swing.text.JTextComponent) e.getSource()).getText().contains(".");
                if (!Character.isDigit(c) && !point && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        };
    }
}
