/*
 * Accepts a version string and a note through setters, and neither field has a getter in this
 * class.
 */
package com.as.common.messages;

/**
 * A release note or popup message.
 */
public class ReleaseNoteMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String version;
    private String note;

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setNote(String note) {
        this.note = note;
    }
}
