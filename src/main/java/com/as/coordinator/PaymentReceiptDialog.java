package com.as.coordinator;

import com.as.client.asui.common.AppContext;

import javax.swing.JDialog;

/**
 * The payment receipt entry; a receipt the server confirms clears and closes it.
 */
public final class PaymentReceiptDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static PaymentReceiptDialog instance;

    private PaymentReceiptDialog() {
        super(AppContext.getInstance().getMainFrame(), "Payment Receipt");
    }

    public static PaymentReceiptDialog getInstance() {
        if (instance == null) {
            instance = new PaymentReceiptDialog();
        }
        return instance;
    }

    /** The next receipt starts from a new dialog. */
    public void reset() {
        instance = null;
    }
}
