/*
 * Holds one money pool group as a settable bean: name, a joined member-id string, a stored member
 * count, the per-meeting amount, a blocked flag and a Vector of members. memberIds, memberCount
 * and members are three separate fields, and none is computed from the others.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/** A money pool group: its members (ids separated by ';') and the amount each pays a meeting. */
public class PoolGroup extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /**
     * A single string such as 12;15;31 for three members. This class never splits it, so callers
     * parse it on ';' themselves.
     */
    private String memberIds;
    /**
     * Stored rather than derived, so setMemberIds("12;15") leaves memberCount unchanged. Both must
     * be set together for them to agree.
     */
    private long memberCount;
    private BigDecimal amount;
    private boolean blocked;
    private Vector members;

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getMemberIds() { return memberIds; }
    public final void setMemberIds(String memberIds) { this.memberIds = memberIds; }
    public final long getMemberCount() { return memberCount; }
    public final void setMemberCount(long memberCount) { this.memberCount = memberCount; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final boolean isBlocked() { return blocked; }
    public final void setBlocked(boolean blocked) { this.blocked = blocked; }
    public final Vector getMembers() { return members; }
    public final void setMembers(Vector members) { this.members = members; }
}
