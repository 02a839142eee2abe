package com.as.client.asui.common;

import java.awt.Dialog;
import java.awt.Window;

/** Closes the dialogs left open by a finished entry and repaints the windows. */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    public static void closeAll() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing()) {
                window.dispose();
            }
        }
    }

    public static void refreshAll() {
        for (Window window : Window.getWindows()) {
            window.repaint();
        }
    }
}
