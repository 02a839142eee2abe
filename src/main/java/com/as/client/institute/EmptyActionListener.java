/*
 * Selection listener attached to the dialog's academic year selector; it keeps the owning dialog
 * but ignores every event.
 */
package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {

    private InfoSelectorDialog owner;

    EmptyActionListener(InfoSelectorDialog owner) {this.owner = owner;}

    @Override
    public final void actionPerformed(ActionEvent e) {
    }

}
