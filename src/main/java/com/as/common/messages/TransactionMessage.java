/*
 * Carries a source string and a numeric type id, both read through final getters.
 */
package com.as.common.messages;

/**
 * A transaction the server announces.
 */
public class TransactionMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String source;
    private long typeId;

    public final String getSource() {
        return source;
    }

    public final long getTypeId() {
        return typeId;
    }
}
