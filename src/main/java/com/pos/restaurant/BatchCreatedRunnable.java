package com.pos.restaurant;

import com.as.client.asui.common.Dialogs;
import com.as.common.messages.PrintRequest;
import com.as.restprint.RestPrinter;

/**
 * Shows the print of a saved KOT whose batches were created, on the event thread.
 */
final class BatchCreatedRunnable implements Runnable {

    private final KOTTopComponent window;
    private final PrintRequest request;

    BatchCreatedRunnable(KOTTopComponent window, PrintRequest request) {
        this.window = window;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            new RestPrinter(request).print();
        } catch (Exception e) {
            Dialogs.showError(window, "KOT could not be printed: " + e.getMessage());
        }
    }
}
