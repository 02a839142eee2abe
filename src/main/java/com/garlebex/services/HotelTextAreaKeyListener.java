/*
 * Restricts typing in the detail dialog's text area while the category is ASSET and the attribute
 * is numeric; all other input passes unchanged.
 */
package com.garlebex.services;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HotelTextAreaKeyListener extends KeyAdapter {

    private HotelDetailDialog owner;

    HotelTextAreaKeyListener(HotelDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void keyPressed(KeyEvent e) {
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        char c;
        if (owner.category != null && owner.category.equalsIgnoreCase("ASSET") && owner.attribute != null && owner.attribute.isNumeric()) {            
            // Digits, backspace and dots pass, and every other key is consumed. Several dots are
            // allowed, so "1.2.3" can be typed and then fails parsing in submit.
            if (!Character.isDigit((c = e.getKeyChar())) && c != '\b' && c != '.') {
                e.consume();

            }

        }
    }
}
