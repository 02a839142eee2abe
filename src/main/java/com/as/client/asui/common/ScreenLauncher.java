/*
 * Opens screens by name or by id. The asset attribute pane is opened directly, and an id with its
 * name is handed to every registered module.
 */
package com.as.client.asui.common;

import com.as.client.asui.commonUI.AttributePane;

/**
 * Opens a screen by its name.
 */
public final class ScreenLauncher {

    private static ScreenLauncher instance;

    public static ScreenLauncher getInstance() {
        if (instance == null) {
            instance = new ScreenLauncher();
        }
        return instance;
    }

    /**
     * "Asset_Attribute": the attribute pane, to relate an attribute to an asset group.
     */
    public void open(String screen) {
        // Any other name does nothing here.
        if ("Asset_Attribute".equals(screen)) {
            AttributePane pane = AttributePane.getInstance();
            // The pane is reset before it opens, so no asset name or relation from an earlier use
            // carries over.
            pane.setAttributes(DataCache.getInstance().getAttributes());
            pane.setAssetName("");
            pane.setRelation(null);
            pane.open(screen);
        }
    }
    public void open(int screenId, String screenName) {
        for (AppContext.Module module : AppContext.getInstance().getModules()) {
            // Each module's provider gets the id and name with an empty third argument; the loop
            // never stops early, so every module sees the event.
            module.getProvider().onEvent(screenId, screenName, "");
        }
    }
}
