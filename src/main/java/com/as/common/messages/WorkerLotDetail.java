/*
 * Holds one row of a worker-on-lot report: the worker, item, lot and process, with the quantity,
 * the rate and the amount as exact decimals.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** Work of a worker on a lot. */
public class WorkerLotDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String workerName;
    /**
     * A primitive long, 0 when no item was set.
     */
    private long itemId;
    private String lotName;
    private String process;
    /**
     * These BigDecimal fields stay null until filled; nothing here derives amount from qty and
     * rate.
     */
    private BigDecimal qty;
    private BigDecimal rate;
    private BigDecimal amount;

    public final String getWorkerName() { return workerName; }
    public final long getItemId() { return itemId; }
    public final String getLotName() { return lotName; }
    public final String getProcess() { return process; }
    public final BigDecimal getQty() { return qty; }
    public final BigDecimal getRate() { return rate; }
    public final BigDecimal getAmount() { return amount; }
}
