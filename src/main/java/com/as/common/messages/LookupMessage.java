package com.as.common.messages;

/**
 * A data message matched to its request by its lookup key.
 */
public class LookupMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String lookupKey;

    public final String getLookupKey() {
        return lookupKey;
    }

    private String alternateKey;

    public final String getAlternateKey() {
        return alternateKey;
    }
}
