package com.as.common.messages;

import java.sql.Timestamp;
import java.util.Vector;

/** A request on clinic records by id (delete), or a patient file being stored (type, date). */
public class RecordRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector ids;
    private long fileType;
    private Timestamp addedDate;
    private long patientId;

    public final Vector getIds() { return ids; }
    public final void setIds(Vector ids) { this.ids = ids; }
    public final void setFileType(long fileType) { this.fileType = fileType; }
    public final void setAddedDate(Timestamp addedDate) { this.addedDate = addedDate; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
}
