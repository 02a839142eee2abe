package com.as.client.asui.common;

/**
 * The formatter under the name the coordinator calls it by (see DisplayFormatter).
 */
public class UserUtils extends AmountFormatter {

    protected UserUtils() {
    }
}
