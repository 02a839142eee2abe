package com.as.common;

import com.as.common.messages.BaseMessage;
import java.math.BigDecimal;

/** A lot of a process, as its job card prints it. */
public class ProcessLot extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long lotId;
    private String lotName;
    private long operationId;
    private BigDecimal plannedQty;

    public final long getLotId() { return lotId; }
    public final String getLotName() { return lotName; }
    public final long getOperationId() { return operationId; }
    public final BigDecimal getPlannedQty() { return plannedQty; }
}
