package com.as.common.messages;

import java.util.Vector;

/** The lines of a lot-wise job report. */
public class LotMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String reportKey;
    private Vector lines;

    public final String getReportKey() { return reportKey; }
    public final Vector getLines() { return lines; }
}
