package com.as.interfaces.UiFiles;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a text that does not fit in a table cell.
 */
public final class TextViewer {

    private TextViewer() {
    }

    public static void show(String text) {
        JTextArea area = new JTextArea(text, 8, 40);
        area.setEditable(false);
        area.setLineWrap(true);
        JOptionPane.showMessageDialog(null, new JScrollPane(area), "Text", JOptionPane.PLAIN_MESSAGE);
    }
}
