package com.as.common.messages;

/**
 * A data message matched to its request by its export key.
 */
public class ExportMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String exportKey;

    public final String getExportKey() {
        return exportKey;
    }
}
