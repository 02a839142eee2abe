package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

/** The costing of an operation and the operation it is linked to. */
public class OperationCost implements Serializable {
    private static final long serialVersionUID = 1L;

    private long operationId;
    private long linkedOperationId;
    private String operationName;
    private BigDecimal rate;

    public final long getOperationId() { return operationId; }
    public final long getLinkedOperationId() { return linkedOperationId; }
    public final String getOperationName() { return operationName; }
    public final BigDecimal getRate() { return rate; }
}
