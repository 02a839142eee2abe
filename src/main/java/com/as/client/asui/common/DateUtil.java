package com.as.client.asui.common;

/**
 * The formatter under the name 23 files call it by (see DisplayFormatter).
 */
public class DateUtil extends WindowPlacement {

    protected DateUtil() {
    }
}
