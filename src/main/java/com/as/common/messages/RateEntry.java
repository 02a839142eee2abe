/*
 * Describes one rate: item, grade, two attribute ids, room name, rate and mrp. Only itemId,
 * roomName and rate have setters, while id, mrp, grade and the attribute ids are read-only here.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** A rate of the rate book. */
public class RateEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    /**
     * A field separate from rate, so setRate changes rate and leaves getMrp returning its old
     * value.
     */
    private BigDecimal mrp;

    public final long getId() { return id; }
    public final BigDecimal getMrp() { return mrp; }
    private long itemId;
    private long gradeId;
    private long firstAttributeId;
    private long secondAttributeId;
    private String roomName;
    /**
     * BigDecimal, null until setRate is called, and it keeps the scale it is given.
     */
    private BigDecimal rate;
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final long getGradeId() { return gradeId; }
    public final long getFirstAttributeId() { return firstAttributeId; }
    public final long getSecondAttributeId() { return secondAttributeId; }
    public final String getRoomName() { return roomName; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
}
