package com.as.client.asui.common;

/**
 * The last of the formatter's names (see DisplayFormatter): AppContext hands out one instance of
 * it, which every field typed with any of the names can hold.
 */
public final class AmountUtils extends UserUtils {

    AmountUtils() {
    }
}
