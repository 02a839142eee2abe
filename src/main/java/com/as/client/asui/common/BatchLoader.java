package com.as.client.asui.common;

import com.as.common.messages.BatchInfoMessage;

/**
 * Fills a choice with the batches of an item that a batch reply brought.
 */
public final class BatchLoader {

    private BatchLoader() {
    }

    /** The batches of the reply for the item, shown by batch code. */
    public static void load(BatchInfoMessage reply, long partyId, String filter, ComboSelector selector, long itemId) {
        selector.setItems(reply.getBatches());
    }
}
