/*
 * Enables PaymentGatewayDialog's add button on each event it receives; the dialog registers it for
 * gateway type selections.
 */
package com.as.coordinator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener {
    private PaymentGatewayDialog dialog;

    AddButtonListener(PaymentGatewayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        dialog.enableAddButton(true);
    }
}
