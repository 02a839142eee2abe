package com.as.client.asui.common;

/**
 * A report table that can be asked to reload its rows.
 */
public interface RefreshableTable {

    void refreshTable();
}
