package com.as.client.asui.common;

import com.as.common.messages.BatchInfoMessage;
import com.as.common.messages.ReportRequest;

import java.util.Date;

/**
 * Starts the hotel's billing requests: the check-out of a room (HOTEL_CHECK_OUT, or
 * COMB_HOTEL_CHECK_OUT for a group), whose reply opens the bill, and the batches of an item.
 */
public final class BillingLauncher {

    private static BillingLauncher instance;

    public static BillingLauncher getInstance() {
        if (instance == null) {
            instance = new BillingLauncher();
        }
        return instance;
    }

    /**
     * Asks for the check-out of a room (or its billing account) as of the date; a positive group
     * bills the group's rooms together.
     */
    public void launch(long roomId, Date checkOutDate, boolean duplicate, long referenceId, long groupId) {
        ReportRequest request = new ReportRequest();
        request.setRoomId(roomId);
        request.setDate(checkOutDate);
        request.setDuplicateRequest(duplicate);
        request.setReferenceId(referenceId);
        request.setParentId(groupId);
        request.setRequestType(groupId > 0 ? "COMB_HOTEL_CHECK_OUT" : "HOTEL_CHECK_OUT");
        request.setModuleName("HOTEL");
        AppContext.getInstance().send(request);
    }

    /**
     * Asks for the batches of an item in stock on the date; the reply (source, key) opens the
     * batch choice.
     */
    public void requestBatches(Date date, long itemId, String source, long partyId, long bookId, String key, long batchId) {
        BatchInfoMessage request = new BatchInfoMessage();
        request.setDate(date);
        request.setItemId(itemId);
        request.setSource(source);
        request.setMsg_key(key);
        request.setModuleName("HOTEL");
        AppContext.getInstance().send(request);
    }
}
