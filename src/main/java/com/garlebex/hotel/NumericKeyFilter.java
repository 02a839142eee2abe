/*
 * Filters the characters typed into the booking frame's input field. Only keyTyped acts, because
 * consuming a typed event keeps that character out of the text field.
 */
package com.garlebex.hotel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyListener that lets through only digits, backspace and a single decimal point.
 */
final class NumericKeyFilter extends KeyAdapter {
    private HotelBookingTableController parent;

    NumericKeyFilter(HotelBookingTableController parent) {
        this.parent = parent;
    }

    @Override
    public final void keyPressed(KeyEvent evt) {}

    @Override
    public final void keyReleased(KeyEvent evt) {}

    @Override
    public final void keyTyped(KeyEvent evt) {
        char keyChar = evt.getKeyChar();
        if ((!Character.isDigit(keyChar)) && keyChar != KeyEvent.VK_BACK_SPACE) {
            if ((keyChar != 46)) {
                evt.consume();
            }
        }
        // Character 46 is '.', so when the field already holds "12.5" another dot is consumed,
        // while a digit such as 7 still goes through.
        if (keyChar == 46 && parent.frame.getInputField().getText().contains(".")) {
            evt.consume();
        }
    }
}
