package com.as.interfaces;

/**
 * Told when the filter box of the report container holding the table is toggled.
 */
public interface TablePanelListener {

    void onFilterChanged(Boolean filterOn);
}
