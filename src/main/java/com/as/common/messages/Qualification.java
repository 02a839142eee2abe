/*
 * Holds one qualification's id and name, both settable; PatientInfo stores a qualificationId
 * alongside its other fields.
 */
package com.as.common.messages;

public class Qualification extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
}
