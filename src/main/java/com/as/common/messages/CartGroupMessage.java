/*
 * Holds one cart group with its own id and its parent's id, so a tree is built by matching each
 * parentId to another group's groupId.
 */
package com.as.common.messages;

/** A group of the shopping cart's category tree; top-level groups have parent id 1. */
public class CartGroupMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long groupId;
    private String name;
    private String description;
    /**
     * Zero on a new instance until setParentId is called, so a group built without it does not
     * carry the top-level parent id of 1.
     */
    private long parentId;

    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final long getParentId() { return parentId; }
    public final void setParentId(long parentId) { this.parentId = parentId; }
}
