/*
 * An action listener whose handler has an empty body, so registering it leaves its events with no
 * effect.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameNoopActionListener implements ActionListener {
    private JobFrame frame;

    FrameNoopActionListener(JobFrame jobframe) {
        // The frame reference is kept as given, and no method here reads it.
        frame = jobframe;
    }

    // Intentionally ignores the action.
    @Override public final void actionPerformed(ActionEvent actionevent) {
    }
}
