/*
 * Sends each Submit button click to the owning dialog's submit method, which validates the
 * selectors and builds the report request.
 */
package com.as.client.institute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener {

    private InfoSelectorDialog owner;

    SubmitActionListener(InfoSelectorDialog owner) {this.owner = owner;}

    @Override
    public final void actionPerformed(ActionEvent e) {
        /**
         * method actionPerformed to simply make a call.
         */
        this.owner.submit();
    }

}
