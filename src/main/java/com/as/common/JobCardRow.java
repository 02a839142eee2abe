/*
 * Represents a job-card row as a BaseMessage: the process by id, code and name; the done, lot and
 * issued quantities with their rate and amount; a parallel set of display quantity, rate and
 * amount; and the party by id, type and name. The stored quantities, rate and amount have getters
 * only. Their display counterparts can be set, so the shown figures can change without touching
 * the stored ones.
 */
package com.as.common;

import com.as.common.messages.BaseMessage;
import java.math.BigDecimal;

/** A row of a job card: a process of the lot, the work issued for it and the party doing it. */
public class JobCardRow extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long processId;
    private String processCode;
    private String processName;
    private BigDecimal doneQty;
    private BigDecimal lotQty;
    private BigDecimal issueQty;
    private BigDecimal rate;
    private BigDecimal amount;
    /**
     * Each display value is its own field, so setting it leaves issueQty, rate and amount as they
     * were; nothing here computes displayAmount from displayQty and displayRate.
     */
    private BigDecimal displayQty;
    private BigDecimal displayRate;
    private BigDecimal displayAmount;
    private long partyId;
    private String partyType;
    private String partyName;
    private String tag;

    public final long getProcessId() { return processId; }
    public final void setProcessId(long processId) { this.processId = processId; }
    public final void setProcessCode(String processCode) { this.processCode = processCode; }
    public final String getProcessName() { return processName; }
    public final void setProcessName(String processName) { this.processName = processName; }
    public final BigDecimal getDoneQty() { return doneQty; }
    public final BigDecimal getLotQty() { return lotQty; }
    public final BigDecimal getIssueQty() { return issueQty; }
    public final BigDecimal getRate() { return rate; }
    public final BigDecimal getAmount() { return amount; }
    public final BigDecimal getDisplayQty() { return displayQty; }
    public final void setDisplayQty(BigDecimal displayQty) { this.displayQty = displayQty; }
    public final BigDecimal getDisplayRate() { return displayRate; }
    public final void setDisplayRate(BigDecimal displayRate) { this.displayRate = displayRate; }
    public final BigDecimal getDisplayAmount() { return displayAmount; }
    public final void setDisplayAmount(BigDecimal displayAmount) { this.displayAmount = displayAmount; }
    /**
     * The party id, type and tag can only be read, while the party name can also be set, so a
     * renamed party name does not change the id it belongs to.
     */
    public final long getPartyId() { return partyId; }
    public final String getPartyType() { return partyType; }
    public final String getPartyName() { return partyName; }
    public final void setPartyName(String partyName) { this.partyName = partyName; }
    public final String getTag() { return tag; }
}
