/*
 * Holds one serializable row of a stock report: an item with its two attribute ids, its shelf,
 * store, batch and record, and a quantity and balance value.
 */
package com.as.common;

import java.io.Serializable;

/** A row of a stock report: stock of an item on a shelf, or a batch of it in a store. */
public class StockRow implements Serializable {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private long firstAttributeId;
    private long secondAttributeId;
    private long lastRateId;
    /**
     * quantity and balanceValue are doubles, so sums over many rows carry binary rounding error;
     * for example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double quantity;
    private long shelfId;
    private double balanceValue;
    private String recordId;
    private String batchNo;
    private long storeId;

    public final long getItemId() { return itemId; }
    public final long getFirstAttributeId() { return firstAttributeId; }
    public final long getSecondAttributeId() { return secondAttributeId; }
    public final void setLastRateId(long lastRateId) { this.lastRateId = lastRateId; }
    public final double getQuantity() { return quantity; }
    public final long getShelfId() { return shelfId; }
    public final double getBalanceValue() { return balanceValue; }
    public final String getRecordId() { return recordId; }
    public final String getBatchNo() { return batchNo; }
    public final long getStoreId() { return storeId; }
}
