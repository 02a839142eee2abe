package com.as.interfaces;

import java.awt.Color;
import java.util.Vector;

/**
 * Colours the cells of a report table: a background per cell (null keeps the table's own) and the
 * legend of the colours used.
 */
public interface CellColorProvider {

    Color getCellColor(int row, int col);

    Vector getToolTipForColor();
}
