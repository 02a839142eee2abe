/*
 * Pairs a SaleRequest with a raw Vector of items; both setters keep the references passed in, so
 * later edits to them show through.
 */
package com.as.common.messages;

import java.util.Vector;

public class SaleResponse extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector items;
    private SaleRequest sale;

    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
    public final SaleRequest getSale() { return sale; }
    public final void setSale(SaleRequest sale) { this.sale = sale; }
}
