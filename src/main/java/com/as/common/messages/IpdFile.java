/*
 * Holds one record of an IPD file: a date and a separate long time, item and form ids, party,
 * room, record and visit ids, a note and a description. Each value is a plain field with accessors
 * and no checks.
 */
package com.as.common.messages;

import java.util.Date;

public class IpdFile extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * date is a Date object while time is a raw long; the two are set separately and nothing here
     * keeps them in step.
     */
    private Date date;
    /**
     * itemId and formId are int, while the other ids are long.
     */
    private int itemId;
    private String note;
    private long partyId;
    private long time;
    private long ipdId;
    private long roomId;
    private String description;
    /**
     * hoId has only a getter and visitId only a setter in this class.
     */
    private long hoId;
    private int formId;
    private long recordId;
    private long visitId;

    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final int getItemId() { return itemId; }
    public final void setItemId(int itemId) { this.itemId = itemId; }
    public final String getNote() { return note; }
    public final void setNote(String note) { this.note = note; }
    public final long getPartyId() { return partyId; }
    public final void setPartyId(long partyId) { this.partyId = partyId; }
    public final long getTime() { return time; }
    public final void setTime(long time) { this.time = time; }
    public final long getIpdId() { return ipdId; }
    public final void setIpdId(long ipdId) { this.ipdId = ipdId; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final long getHoId() { return hoId; }
    public final int getFormId() { return formId; }
    public final void setFormId(int formId) { this.formId = formId; }
    public final long getRecordId() { return recordId; }
    public final void setRecordId(long recordId) { this.recordId = recordId; }
    public final void setVisitId(long visitId) { this.visitId = visitId; }
}
