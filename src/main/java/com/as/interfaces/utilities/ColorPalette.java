/*
 * Fixed status colours for table rows, all returned by static getters. Each call builds a new
 * Color. Active and positive use the same RGB values, and so do cancelled and negative.
 */
package com.as.interfaces.utilities;

import java.awt.Color;

/**
 * The status colors the report tables paint rows with.
 */
public final class ColorPalette {

    /**
     * The instance is created on the first getInstance call. The getters are static and do not
     * need it.
     */
    private static ColorPalette instance;

    public static ColorPalette getInstance() {
        if (instance == null) {
            instance = new ColorPalette();
        }
        return instance;
    }

    public static Color getActive() {
        return new Color(144, 238, 144);
    }

    public static Color getCancelled() {
        return new Color(255, 160, 160);
    }

    public static Color getNotProcessed() {
        return new Color(255, 200, 120);
    }

    public static Color getHighlightColor() {
        return new Color(173, 216, 230);
    }

    public static Color getRoomAllocatedColor() {
        return new Color(0, 128, 0);
    }

    public static Color getAlertColor() {
        return new Color(255, 99, 71);
    }

    public static Color getPositiveColor() {
        return new Color(144, 238, 144);
    }

    public static Color getNegativeColor() {
        return new Color(255, 160, 160);
    }
}
