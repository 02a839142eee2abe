package com.as.common.messages;

/** The result of creating a job worker (a steward). */
public class JobResult extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
