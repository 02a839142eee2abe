package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/** A request to act on records by their ids (cancel or delete appointments, a receipt of them). */
public class ActionRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private BigDecimal amount;
    private Vector ids;

    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final Vector getIds() { return ids; }
    public final void setIds(Vector ids) { this.ids = ids; }
}
