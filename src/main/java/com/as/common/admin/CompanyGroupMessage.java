/*
 * Carries a company group's id, name and parent id as a message; only the name can be changed
 * through this class, so the group and parent ids stay as received.
 */
package com.as.common.admin;

/**
 * A company group created or renamed.
 */
public class CompanyGroupMessage extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long groupId;
    private String groupName;
    private long parentId;

    public final long getGroupId() {
        return groupId;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final long getParentId() {
        return parentId;
    }
}
