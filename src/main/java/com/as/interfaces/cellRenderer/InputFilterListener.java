package com.as.interfaces.cellRenderer;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Base of the key filters that InputLimiter makes; removeInputFilters takes off every one.
 */
abstract class InputFilterListener extends KeyAdapter {
    final InputLimiter limiter;

    InputFilterListener(InputLimiter limiter) {
        this.limiter = limiter;
    }
}

/**
 * Lets letters and spaces through, and digits when allowNumeric.
 */
final class FilterKeyListener extends InputFilterListener {
    private final boolean allowNumeric;

    FilterKeyListener(InputLimiter limiter, boolean allowNumeric) {
        super(limiter);
        this.allowNumeric = allowNumeric;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (!Character.isLetter(c) && c != ' ' && !Character.isISOControl(c) && !(allowNumeric && Character.isDigit(c))) {
            e.consume();
        }
    }
}

/**
 * Lets only digits through.
 */
final class DigitKeyListener extends InputFilterListener {

    DigitKeyListener(InputLimiter limiter) {
        super(limiter);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        if (!Character.isDigit(e.getKeyChar()) && !Character.isISOControl(e.getKeyChar())) {
            e.consume();
        }
    }
}

/**
 * Types letters as capitals.
 */
final class UpperCaseKeyListener extends InputFilterListener {

    UpperCaseKeyListener(InputLimiter limiter) {
        super(limiter);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
    }
}

/**
 * Moves the focus to the next field on Enter.
 */
final class EnterKeyListener extends InputFilterListener {

    EnterKeyListener(InputLimiter limiter) {
        super(limiter);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            ((Component) e.getSource()).transferFocus();
        }
    }
}

/**
 * Moves the focus to the next field on Tab.
 */
final class TabKeyListener extends InputFilterListener {

    TabKeyListener(InputLimiter limiter) {
        super(limiter);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
            ((Component) e.getSource()).transferFocus();
        }
    }
}

/**
 * Clears the field on Escape.
 */
final class EscapeKeyListener extends InputFilterListener {

    EscapeKeyListener(InputLimiter limiter) {
        super(limiter);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && e.getSource() instanceof JTextComponent) {
            ((JTextComponent) e.getSource()).setText("");
        }
    }
}
