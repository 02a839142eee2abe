package com.as.client.asui.common;

import java.awt.Font;

import javax.swing.JTextField;

/**
 * Gives a text field its look: ids and tokens in a fixed-width font.
 */
public final class FieldStyler {

    public static void style(JTextField field, boolean code) {
        if (code) {
            field.setFont(new Font(Font.MONOSPACED, Font.PLAIN, field.getFont().getSize()));
        }
    }
}
