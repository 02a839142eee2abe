/*
 * Holds one booking row that links an account, a group, a room and a table by id, with an amount,
 * a capacity, an occupancy string, a strict flag and a from-date. Each field is set and read on
 * its own.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;

public class BookingRow extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long accountId;
    /**
     * amount and capacity are BigDecimal, so they keep exact decimal values; both are null until
     * set, so callers doing arithmetic must check for null first.
     */
    private BigDecimal amount;
    private BigDecimal capacity;
    /**
     * This is the only date field; it is a java.util.Date held by reference, so changing the
     * returned object changes this row's value.
     */
    private Date fy_from_date;
    private long groupId;
    private String occupancy;
    private long roomId;
    /**
     * Defaults to false on a new row.
     */
    private boolean strict;
    private long tableId;

    public final long getAccountId() { return accountId; }
    public final void setAccountId(long accountId) { this.accountId = accountId; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final BigDecimal getCapacity() { return capacity; }
    public final void setCapacity(BigDecimal capacity) { this.capacity = capacity; }
    public final Date getFy_from_date() { return fy_from_date; }
    public final void setFy_from_date(Date fy_from_date) { this.fy_from_date = fy_from_date; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final String getOccupancy() { return occupancy; }
    public final void setOccupancy(String occupancy) { this.occupancy = occupancy; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final boolean isStrict() { return strict; }
    public final void setStrict(boolean strict) { this.strict = strict; }
    public final long getTableId() { return tableId; }
    public final void setTableId(long tableId) { this.tableId = tableId; }
}
