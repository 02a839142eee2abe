package com.as.common.messages;

/** A stock report request and its reply, the rows in its data. */
public class StockReportMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private java.util.Date date;
    private long shelfId;

    public final java.util.Date getDate() { return date; }
    public final void setDate(java.util.Date date) { this.date = date; }
    public final void setShelfId(long shelfId) { this.shelfId = shelfId; }
}
