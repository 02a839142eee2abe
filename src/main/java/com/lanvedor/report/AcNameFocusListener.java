/*
 * Focus listener for the account-name field; it stores its panel reference and takes no action
 * when focus is lost.
 */
package com.lanvedor.report;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AcNameFocusListener extends FocusAdapter {

    private WhatsAppPanel owner;

    AcNameFocusListener(WhatsAppPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
