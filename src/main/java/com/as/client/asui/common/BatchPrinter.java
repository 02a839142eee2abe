/*
 * Builds a batch request for an item as of a date and hands it to the shared application context
 * to send, through one instance that is created on first use.
 */
package com.as.client.asui.common;

import com.as.common.messages.BatchInfo;

import java.util.Date;

/** Asks the restaurant module for an item's batches; the reply goes to the KOT window. */
public final class BatchPrinter {

    private static BatchPrinter instance;

    public static BatchPrinter getInstance() {
        if (instance == null) {
            instance = new BatchPrinter();
        }
        return instance;
    }

    /**
     * Of the arguments, only the date, item, request type and key are copied onto the request.
     */
    public void requestBatches(Date date, long itemId, String requestType, long storeId, long batchId, String key,
            long ledgerId) {
        BatchInfo request = new BatchInfo();
        request.setDate(date);
        request.setItemId(itemId);
        request.setRequestType(requestType);
        request.setMsg_key(key);
        request.setModuleName("REST");
        AppContext.getInstance().send(request);
    }
}
