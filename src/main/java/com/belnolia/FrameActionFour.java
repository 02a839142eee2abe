/*
 * Forwards every action event unchanged to the held frame's actionSaveBoard, so a component can
 * register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameActionFour implements ActionListener {
    private JobFrame frame;

    FrameActionFour(JobFrame jobframe) {
        // The frame is set once here and is dereferenced on each event, so passing null makes
        // actionPerformed throw.
        frame = jobframe;
    }

    @Override public final void actionPerformed(ActionEvent actionevent) {
        frame.actionSaveBoard(actionevent);
    }
}
