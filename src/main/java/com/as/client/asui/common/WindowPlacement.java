package com.as.client.asui.common;

/**
 * The formatter under the name the clinic's window and file helpers call it by (see DisplayFormatter).
 */
public class WindowPlacement extends DisplayFormatter {

    protected WindowPlacement() {
    }
}
