/*
 * Holds one body part record whose groupId links it by number to its group. The getters and
 * setters store and return fields as given, so a new instance has zero ids and null text until
 * they are set.
 */
package com.as.common.messages;

/** A body part of the master data, in a body group. */
public class BodyPartItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private long groupId;
    private String description;
    private String number;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    /**
     * The number is a String, so leading zeros or letters are kept as given; no setter is
     * declared, so it reads null on a new instance.
     */
    public final String getNumber() { return number; }
}
