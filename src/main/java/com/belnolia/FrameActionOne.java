/*
 * Forwards every action event unchanged to the held frame's actionCloseBoard, letting a component
 * register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameActionOne implements ActionListener {
    private JobFrame frame;

    FrameActionOne(JobFrame jobframe) {
        frame = jobframe;
    }

    @Override public final void actionPerformed(ActionEvent actionevent) {
        frame.actionCloseBoard(actionevent);
    }
}
