package com.as.interfaces;

import javax.swing.JLabel;

/**
 * The label of a value of a form, named by the number of its column (5: Tax-1, 6: Tax-2).
 */
public class ValueLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public ValueLabel(int column) {
        setName("value" + column);
    }
}
