/*
 * Carries one lot operation for a job print: the lot and the operation by id and name, the rate,
 * the planned, done and balance quantities, and a sequence number. Lot, operation, rate and
 * planned quantity can be set; qty, balanceQty and sequence have getters only, so they keep the
 * values the object arrived with.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** A line of a lot-wise job print: an operation done on a lot. */
public class LotLine implements Serializable {
    private static final long serialVersionUID = 1L;

    private long lotId;
    private String lotName;
    private long operationId;
    private String operationName;
    private BigDecimal rate;
    private BigDecimal plannedQty;
    private BigDecimal qty;
    private BigDecimal balanceQty;
    /**
     * An int, so an unfilled sequence reads as 0 rather than null, unlike the BigDecimal
     * quantities above it.
     */
    private int sequence;

    public final long getLotId() { return lotId; }
    public final void setLotId(long lotId) { this.lotId = lotId; }
    public final String getLotName() { return lotName; }
    public final void setLotName(String lotName) { this.lotName = lotName; }
    public final long getOperationId() { return operationId; }
    public final void setOperationId(long operationId) { this.operationId = operationId; }
    public final String getOperationName() { return operationName; }
    public final void setOperationName(String operationName) { this.operationName = operationName; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final BigDecimal getPlannedQty() { return plannedQty; }
    public final void setPlannedQty(BigDecimal plannedQty) { this.plannedQty = plannedQty; }
    public final BigDecimal getQty() { return qty; }
    public final BigDecimal getBalanceQty() { return balanceQty; }
    public final int getSequence() { return sequence; }
}
