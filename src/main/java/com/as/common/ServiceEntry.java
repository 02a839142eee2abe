/*
 * Holds one service charge line against a room, account and bill: amount, quantity, rate,
 * description, entry type and status, kept as serializable fields with final accessors. Values
 * move only through these setters and getters, and the class does no arithmetic, so amount is not
 * derived here from quantity and rate.
 */
package com.as.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class ServiceEntry  implements Serializable {
    /**
     * Java serialization rejects a stream whose class id differs from this one, so changing this
     * value breaks the exchange of instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;

    private String roomNumber;
    private long accountId;
    private BigDecimal amount;
    private long billId;
    private String description;
    private int entryType;
    /**
     * formattedAmount is a BigDecimal set apart from amount; nothing in this class keeps the two
     * in step.
     */
    private BigDecimal formattedAmount;
    private String name;
    private BigDecimal quantity;
    private BigDecimal rate;
    private long roomId;
    private long sisId;
    private String status;

    public final void setRoomNumber(String roomNumber) { this.roomNumber = roomNumber; }
    public final long getAccountId() { return accountId; }
    public final void setAccountId(long accountId) { this.accountId = accountId; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final long getBillId() { return billId; }
    public final void setBillId(long billId) { this.billId = billId; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final int getEntryType() { return entryType; }
    public final void setEntryType(int entryType) { this.entryType = entryType; }
    public final void setFormattedAmount(BigDecimal formattedAmount) { this.formattedAmount = formattedAmount; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final void setSisId(long sisId) { this.sisId = sisId; }
    public final String getStatus() { return status; }
    public final void setStatus(String status) { this.status = status; }
}
