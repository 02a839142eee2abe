package com.as.common.messages;

/**
 * Result of a GST return build: print flag and data from the message root.
 */
public class TaxSummary extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
