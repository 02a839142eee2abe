/*
 * Carries just a numeric id, 0 until setId is called.
 */
package com.as.common.messages;

public class Grade extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
}
