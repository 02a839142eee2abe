package com.as.common.messages;

/**
 * Gives the client the sequence number it logs in with.
 */
public class SequenceMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long sequence;

    public final long getSequence() {
        return sequence;
    }
}
