package com.as.common.messages;

/** An entry of a clinic master list (body group, symptom, problem, medicine): name and text. */
public class MasterEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
}
