/*
 * Turns a delete-button click in PaymentGatewayDialog into a DELETE_PAYMENT_GATEWAY message for
 * the selected row and sends it through the dialog's controller, showing a warning if anything
 * throws.
 */
package com.as.coordinator;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.cart.CartMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonListener implements ActionListener {
    private PaymentGatewayDialog dialog;

    DeleteButtonListener(PaymentGatewayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        try {
            if (actionEvent.getSource() == dialog.deleteButton) {
                // Needs a selected row and a non-empty list. The selected index is used directly
                // as the position in rows, and the key is set on that stored row object itself.
                if (dialog.table.getSelectedRow() != -1 && dialog.rows != null && dialog.rows.size() > 0) {
                    CartMessage cartMessage = (CartMessage) dialog.rows.elementAt(dialog.table.getSelectedRow());
                    cartMessage.setMsg_key("DELETE_PAYMENT_GATEWAY");
                    dialog.controller.sendToServer(cartMessage);
                }
            }
        } catch (Exception e) {
            Dialogs.showWarning(dialog, "The Delete operation cannot be performed");
        }
    }
}
