/*
 * Small package-private adapters, each bound to one ImageDisplayDialog given at construction. The
 * window listener and the four button listeners pass that dialog and their event on to static
 * methods of ImageDisplayDialog, where the close, rotate and zoom logic lives. The label only
 * stores the dialog.
 */
package com.as.interfaces.UiFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

/**
 * The image area and the listeners of the image display dialog.
 */
final class ImageDisplayLabel extends JLabel {
    private final ImageDisplayDialog dialog;

    ImageDisplayLabel(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }
}

final class ImageDisplayWindowListener extends WindowAdapter {
    private final ImageDisplayDialog dialog;

    ImageDisplayWindowListener(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // windowClosed fires once the window has been disposed, not merely when the close button
        // is pressed.
        ImageDisplayDialog.handleClose(dialog, e);
    }
}

final class RotateRightListener implements ActionListener {
    private final ImageDisplayDialog dialog;

    RotateRightListener(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The right-rotate button maps to the clockwise rotation.
        ImageDisplayDialog.rotateClockwise(dialog, e);
    }
}

final class RotateLeftListener implements ActionListener {
    private final ImageDisplayDialog dialog;

    RotateLeftListener(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The left-rotate button maps to the counter-clockwise rotation.
        ImageDisplayDialog.rotateCounterClockwise(dialog, e);
    }
}

final class ZoomInListener implements ActionListener {
    private final ImageDisplayDialog dialog;

    ZoomInListener(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the zoom-in click with its event.
        ImageDisplayDialog.zoomIn(dialog, e);
    }
}

final class ZoomOutListener implements ActionListener {
    private final ImageDisplayDialog dialog;

    ZoomOutListener(ImageDisplayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Forwards the zoom-out click with its event.
        ImageDisplayDialog.zoomOut(dialog, e);
    }
}
