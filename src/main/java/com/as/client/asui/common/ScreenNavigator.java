/*
 * Opens the window registered under a key in the shared context and brings it to the front, or
 * tells the user in an info dialog that this build has no such screen.
 */
package com.as.client.asui.common;

import org.openide.windows.TopComponent;

/**
 * Brings up a screen by its key: the window registered under it.
 */
public final class ScreenNavigator {

    private static ScreenNavigator instance;
    private final AppContext context;

    private ScreenNavigator(AppContext context) {
        this.context = context;
    }

    public static ScreenNavigator getInstance(AppContext context) {
        // Only the first call's context is kept; a context passed on any later call is ignored.
        if (instance == null) {
            instance = new ScreenNavigator(context);
        }
        return instance;
    }

    public void open(String key) {
        TopComponent screen = context.findTopComponent(key);
        if (screen == null) {
            MessageDialogs.showInfo(context.getMainFrame(), "The screen " + key + " is not in this build.");
            return;
        }
        screen.open();
        screen.requestActive();
    }
}
