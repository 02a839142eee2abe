/*
 * Flat wage row keyed by worker, process, item and size ids, with operation text, rate, amount,
 * net amount, quantity and work date. Most fields have a getter and setter; unit, workDate and qty
 * can only be read here. Amount and net amount are stored as given, not computed from rate and
 * quantity.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** A wage row of a worker for a lot and process. */
public class DailyWagesPrintInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String lotName;
    /**
     * Ids are primitives, so an unset id reads 0.
     */
    private long workerId;
    private long processId;
    private long itemId;
    private long sizeId;
    private String operation;
    private String unit;
    /**
     * BigDecimal values read null when unset; arithmetic on them needs a null check first.
     */
    private BigDecimal rate;
    private BigDecimal amount;
    private BigDecimal netAmount;
    /**
     * java.util.Date is mutable, and getWorkDate returns the held reference, so a caller changing
     * it changes this row.
     */
    private java.util.Date workDate;
    private BigDecimal qty;

    public final String getLotName() { return lotName; }
    public final void setLotName(String lotName) { this.lotName = lotName; }
    public final long getWorkerId() { return workerId; }
    public final void setWorkerId(long workerId) { this.workerId = workerId; }
    public final long getProcessId() { return processId; }
    public final void setProcessId(long processId) { this.processId = processId; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final long getSizeId() { return sizeId; }
    public final void setSizeId(long sizeId) { this.sizeId = sizeId; }
    public final String getOperation() { return operation; }
    public final void setOperation(String operation) { this.operation = operation; }
    public final String getUnit() { return unit; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final BigDecimal getNetAmount() { return netAmount; }
    public final void setNetAmount(BigDecimal netAmount) { this.netAmount = netAmount; }
    public final java.util.Date getWorkDate() { return workDate; }
    public final BigDecimal getQty() { return qty; }
}
