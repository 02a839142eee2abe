package com.as.common.messages;

import com.as.common.BatchItem;
import com.as.common.UiEvent;

import java.util.Date;
import java.util.Vector;

/** A request for the batches of an item on a date; the reply lists them. */
public class BatchInfo extends UiEvent {
    private static final long serialVersionUID = 1L;

    private Date date;
    private long itemId;
    private Vector<BatchItem> items = new Vector<>();

    public final void setDate(Date date) { this.date = date; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final Vector<BatchItem> getItems() { return items; }
}
