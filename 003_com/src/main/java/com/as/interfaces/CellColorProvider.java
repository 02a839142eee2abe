package com.as.interfaces;

import java.awt.Color;
import java.util.Vector;

/**
 * Gives the background color of a table cell and the legend of the colors used.
 */
public interface CellColorProvider {

    Color getCellColor(int row, int column);

    /**
     * The legend entries (column, color code, text) of the colors getCellColor gives.
     */
    Vector getToolTipForColor();
}
