package com.as.common.messages;

/** The detail of a report row. */
public class ReportDetail extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
