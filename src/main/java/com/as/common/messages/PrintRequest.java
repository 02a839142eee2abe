/*
 * Bundles what a save-and-print call needs: a service name, a raw Vector of items, steward and
 * table ids, a date, a direct-print flag, selected rows and a gross-weight flag. serviceName and
 * directPrintRequest can only be written here, while selectedRows and showGrossWeight can only be
 * read.
 */
package com.as.common.messages;

import java.util.Date;
import java.util.Vector;

/** A request to save and print an order or a form; the reply is printed. */
public class PrintRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String serviceName;
    private Vector items;
    /**
     * stewardId and tableId are longs that read 0 until their setters are called.
     */
    private long stewardId;
    private long tableId;
    /**
     * java.util.Date, so it may carry a time of day along with the day.
     */
    private Date date;
    private boolean directPrintRequest;
    private Vector selectedRows;
    private boolean showGrossWeight;

    public final void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
    public final long getStewardId() { return stewardId; }
    public final void setStewardId(long stewardId) { this.stewardId = stewardId; }
    public final long getTableId() { return tableId; }
    public final void setTableId(long tableId) { this.tableId = tableId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final void setDirectPrintRequest(boolean directPrintRequest) {
        this.directPrintRequest = directPrintRequest;
    }
    public final Vector getSelectedRows() { return selectedRows; }
    public final boolean isShowGrossWeight() { return showGrossWeight; }
}
