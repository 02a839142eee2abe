/*
 * Carries a tax deduction section as a message: its section text, the id of its tax type and a
 * user name, each read through a final getter.
 */
package com.as.common;

/**
 * A tax deduction section.
 */
public class TaxSection extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private String section;
    private long taxTypeId;
    private String userName;

    public final String getSection() {
        return section;
    }

    public final long getTaxTypeId() {
        return taxTypeId;
    }

    public final String getUserName() {
        return userName;
    }
}
