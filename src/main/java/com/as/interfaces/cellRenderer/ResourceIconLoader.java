package com.as.interfaces.cellRenderer;

/**
 * Anchors the loading of the cell renderers' icons, which sit under /com/as/cellRenderer/icons.
 */
public final class ResourceIconLoader {

    private ResourceIconLoader() {
    }
}
