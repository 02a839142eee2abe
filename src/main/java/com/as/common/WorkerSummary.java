package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** Work done by a worker in a period, for the worker-wise and department-wise summary. */
public class WorkerSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    private String workerName;
    private long departmentId;
    private BigDecimal qty;
    private BigDecimal amount;

    public final String getWorkerName() { return workerName; }
    public final long getDepartmentId() { return departmentId; }
    public final BigDecimal getQty() { return qty; }
    public final BigDecimal getAmount() { return amount; }
}
