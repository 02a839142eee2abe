package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every event unchanged to the owning dialog's wing (department) selector handler.
 */
final class ForwardingActionListener implements ActionListener {

    private InfoSelectorDialog owner;

    ForwardingActionListener(InfoSelectorDialog owner) {this.owner = owner;}

    @Override
    public final void actionPerformed(ActionEvent e) {
        /**
         * method actionPerformed to simply make a call.
         */
        owner.wingSelectorActionPerformed(e);
    }

}
