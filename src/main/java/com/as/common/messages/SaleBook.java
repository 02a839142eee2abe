/*
 * Carries a single item group id, read through a final getter.
 */
package com.as.common.messages;

public class SaleBook extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long itemGroupId;

    public final long getItemGroupId() { return itemGroupId; }
}
