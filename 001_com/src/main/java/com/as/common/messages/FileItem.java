package com.as.common.messages;

import java.sql.Date;

/**
 * One entry of a patient's IPD file: its file type (department), date, time (HHmm) and text.
 */
public class FileItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int typeId;
    private Date date;
    private long hoId;
    private String description;

    public final int getTypeId() { return typeId; }
    public final void setTypeId(int typeId) { this.typeId = typeId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final long getHoId() { return hoId; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
}
