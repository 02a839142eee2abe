package com.garlebex.hotel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyListener that forwards key-release events to the advance booking dialog.
 */
final class AdvanceBookingKeyReleaseHandler extends KeyAdapter {
    private AdvanceBookingDialog owner;

    AdvanceBookingKeyReleaseHandler(AdvanceBookingDialog owner) {
        this.owner = owner;
    }

    /**
     * Only key releases are forwarded, to daysFieldKeyReleased. Pressed and typed events keep KeyAdapter's
     * empty defaults.
     */
    @Override
    public final void keyReleased(KeyEvent evt) {
        owner.daysFieldKeyReleased(evt);
    }
}
