/*
 * Holds a pair of tax ids, tax1Id and tax2Id, each a long that is 0 until its setter runs.
 */
package com.as.common.messages;

public class ItemTaxException extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long tax1Id;
    private long tax2Id;

    public final long getTax1Id() { return tax1Id; }
    public final void setTax1Id(long tax1Id) { this.tax1Id = tax1Id; }
    public final long getTax2Id() { return tax2Id; }
    public final void setTax2Id(long tax2Id) { this.tax2Id = tax2Id; }
}
