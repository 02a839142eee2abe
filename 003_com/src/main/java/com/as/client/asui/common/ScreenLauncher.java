package com.as.client.asui.common;

/**
 * Opens a screen of a module by its number: each module of the table is offered the event and
 * the one that has the screen opens it.
 */
public final class ScreenLauncher {

    private static ScreenLauncher instance;

    public static ScreenLauncher getInstance() {
        if (instance == null) {
            instance = new ScreenLauncher();
        }
        return instance;
    }

    public void open(int screenId, String screenName) {
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            module.getProvider().onEvent(screenId, screenName, "");
        }
    }
}
