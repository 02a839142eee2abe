/*
 * Pairs a raw Vector of items with a printType string, both set and read directly. setItems keeps
 * the caller's Vector reference rather than a copy.
 */
package com.as.common.messages;

import java.util.Vector;

public class PrintDataMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector items;
    private String printType;

    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
    public final String getPrintType() { return printType; }
    public final void setPrintType(String printType) { this.printType = printType; }
}
