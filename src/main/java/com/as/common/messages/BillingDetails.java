package com.as.common.messages;

import java.util.Date;

/**
 * Billing part of an invoice: place-of-supply state code and the note date.
 */
public class BillingDetails extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String stateCode;
    private Date noteDate;

    public final String getStateCode() {
        return stateCode;
    }

    public final void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public final Date getNoteDate() {
        return noteDate;
    }

    public final void setNoteDate(Date noteDate) {
        this.noteDate = noteDate;
    }
}
