/*
 * Forwards every action event unchanged to the held frame's actionLoadBoard, letting a component
 * register this listener for that handler.
 */
package com.belnolia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameActionThree implements ActionListener {
    private JobFrame frame;

    FrameActionThree(JobFrame jobframe) {
        frame = jobframe;
    }

    @Override public final void actionPerformed(ActionEvent actionevent) {
        frame.actionLoadBoard(actionevent);
    }
}
