package com.as.warehouse;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.StockReportMessage;

import java.util.Vector;

/**
 * Asks the server to track the movements of stock rows, by the track type set (on a shelf:
 * "ITEM_TRACK_SHELF").
 */
final class ItemTracker {

    private static ItemTracker instance;
    private String trackType;
    private long shelfId;

    static ItemTracker getInstance() {
        if (instance == null) {
            instance = new ItemTracker();
        }
        return instance;
    }

    void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    void showItems(Vector rows) {
        StockReportMessage request = new StockReportMessage();
        request.setRequestType(trackType);
        request.setShelfId(shelfId);
        request.setData(rows);
        request.setModuleName("WH");
        AppContext.getInstance().send(request);
    }
}
