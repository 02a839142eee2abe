/*
 * Carries one meeting of a pool group, or one member's share of it. Group, date, place and balance
 * can be set by the caller. The id, account id, won amount and paid amount have only getters here.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

/** A meeting of a money pool group, or one member's part in it (won, paid, balance). */
public class Meeting extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private long groupId;
    private long accountId;
    /**
     * java.util.Date, unlike the java.sql.Date period in PoolMoneyResponse, so it can carry a time
     * of day as well as the day.
     */
    private Date date;
    private String place;
    /**
     * The three BigDecimal fields are null until filled, so arithmetic on winAmount, paidAmount or
     * balance needs a null check first.
     */
    private BigDecimal winAmount;
    private BigDecimal paidAmount;
    private BigDecimal balance;

    public final long getId() { return id; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final long getAccountId() { return accountId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final String getPlace() { return place; }
    public final void setPlace(String place) { this.place = place; }
    public final BigDecimal getWinAmount() { return winAmount; }
    public final BigDecimal getPaidAmount() { return paidAmount; }
    public final BigDecimal getBalance() { return balance; }
    public final void setBalance(BigDecimal balance) { this.balance = balance; }
}
