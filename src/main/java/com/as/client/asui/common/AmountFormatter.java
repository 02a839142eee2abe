package com.as.client.asui.common;

/**
 * The formatter under the name the services' dialogs call it by (see DisplayFormatter).
 */
public class AmountFormatter extends DateUtil {

    protected AmountFormatter() {
    }
}
