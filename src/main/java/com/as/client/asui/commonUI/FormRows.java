/*
 * Gives the parameter dialogs a shared grid layout: panel makes a bordered GridBagLayout panel,
 * row places one row of components into it, and button makes a button with its action attached.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Lays out the rows of the parameter dialogs: each component in its own cell, the last one
 * stretched.
 */
final class FormRows {

    private FormRows() {
    }

    static JPanel panel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(AppContext.getInstance().createBorder(""));
        return panel;
    }

    /**
     * Every cell but the last keeps its natural size and takes no extra width; the last fills
     * horizontally, takes all spare width and ends the row. With a label and a field the field
     * stretches; with a single cell, that cell is the last one and stretches across the row.
     */
    static void row(JPanel panel, int y, Component... cells) {
        for (int x = 0; x < cells.length; x++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = x;
            c.gridy = y;
            // Three pixels above and below and four at the sides around every cell.
            c.insets = new Insets(3, 4, 3, 4);
            c.anchor = GridBagConstraints.WEST;
            c.fill = x == cells.length - 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            c.weightx = x == cells.length - 1 ? 1 : 0;
            c.gridwidth = x == cells.length - 1 ? GridBagConstraints.REMAINDER : 1;
            panel.add(cells[x], c);
        }
    }

    static JButton button(String text, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }
}
