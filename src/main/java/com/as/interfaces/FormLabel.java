package com.as.interfaces;

import javax.swing.JLabel;

/**
 * A label of a form. Its callers pass a number (1, 2) whose meaning their code does not show;
 * it is not used.
 */
public class FormLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public FormLabel(int kind) {
    }
}
