/*
 * Resets PaymentGatewayDialog's shared instance when its window closes, so getInstance builds a
 * fresh dialog next time.
 */
package com.as.coordinator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    WindowCloseListener(PaymentGatewayDialog dialog) {
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        PaymentGatewayDialog.instance = null;
    }
}
