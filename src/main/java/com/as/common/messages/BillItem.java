/*
 * Holds one bill line's posting data: account and party ids, a reference id, bill number, entry
 * and contra types, group info, narration, an amount and an active flag. Each field is set and
 * read through plain accessors that store values unchanged. Nothing checks that the amount is
 * positive or that the ids refer to existing records.
 */
package com.as.common.messages;

import java.math.BigDecimal;
/**
 * A bill line of a production update.
 */
public class BillItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    // ---- hotel (019) ----
    private long account;
    private boolean active;
    /**
     * Amount is a BigDecimal, so it reads null until set and keeps the scale it was given.
     */
    private BigDecimal amount;
    private String billNo;
    private String contraType;
    private String entryType;
    private String groupInfo;
    private String narration;
    /**
     * Ids read 0 when not set, which here cannot be told apart from an explicit 0.
     */
    private long partyId;
    private long referenceId;
    public final long getAccount() { return account; }
    public final void setAccount(long account) { this.account = account; }
    public final boolean isActive() { return active; }
    public final void setActive(boolean active) { this.active = active; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getBillNo() { return billNo; }
    public final void setBillNo(String billNo) { this.billNo = billNo; }
    public final void setContraType(String contraType) { this.contraType = contraType; }
    public final String getEntryType() { return entryType; }
    public final void setEntryType(String entryType) { this.entryType = entryType; }
    public final String getGroupInfo() { return groupInfo; }
    public final void setGroupInfo(String groupInfo) { this.groupInfo = groupInfo; }
    public final String getNarration() { return narration; }
    public final void setNarration(String narration) { this.narration = narration; }
    public final long getPartyId() { return partyId; }
    public final void setPartyId(long partyId) { this.partyId = partyId; }
    public final long getReferenceId() { return referenceId; }
    public final void setReferenceId(long referenceId) { this.referenceId = referenceId; }
    // ---- end hotel ----
}
