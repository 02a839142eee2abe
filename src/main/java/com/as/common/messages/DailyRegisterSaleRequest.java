/*
 * Adds no state of its own; only its class distinguishes it.
 */
package com.as.common.messages;

public class DailyRegisterSaleRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
