package com.as.common.messages;

/**
 * A data message matched to its request by its report key.
 */
public class ReportMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String reportKey;

    public final String getReportKey() {
        return reportKey;
    }
}
