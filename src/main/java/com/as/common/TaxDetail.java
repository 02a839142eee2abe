/*
 * Carries a tax's id and name as a message; both are read-only through this class.
 */
package com.as.common;

/**
 * A tax.
 */
public class TaxDetail extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
