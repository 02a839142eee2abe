/*
 * A read-only process entry for a job card: its id, code, name, a count of extra rows and a hidden
 * flag. No setters exist, so each value stays as deserialization left it.
 */
package com.as.common;

import com.as.common.messages.BaseMessage;

/** A process of a lot, as its job card prints it. */
public class ProcessInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long processId;
    private String code;
    private String name;
    private int extraRows;
    private boolean hidden;

    public final long getProcessId() { return processId; }
    public final String getCode() { return code; }
    public final String getName() { return name; }
    public final int getExtraRows() { return extraRows; }
    public final boolean isHidden() { return hidden; }
}
