package com.as.common.messages;

/**
 * A data message matched to its request by its audit key.
 */
public class AuditMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String auditKey;

    public final String getAuditKey() {
        return auditKey;
    }
}
