package com.as.common.messages;

public class JobWorkerInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String name;

    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
}
