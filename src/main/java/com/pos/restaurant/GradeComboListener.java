package com.pos.restaurant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a grade choice to the panel, which asks before clearing the lines.
 */
final class GradeComboListener implements ActionListener {

    private KOTPanel2 panel;

    GradeComboListener(KOTPanel2 owner) {
        panel = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.gradeComboActionPerformed(evt);
    }
}
