/*
 * Carries the inputs of one update request: the company, a date, a record and a string value, plus
 * two raw Vector lists of ids and selections that the caller fills through the setters.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * A coordinator update request: dates, tags, contacts, tax calendar entries.
 */
public class VerifyDateRequest extends UpdateMessage {
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so it can be null, while recordId is a primitive that reads 0 until set.
     */
    private Long companyId;
    /**
     * A java.sql.Date, which holds a calendar day for the database and not a time of day.
     */
    private java.sql.Date date;
    private Vector ids;
    private long recordId;
    private Vector selection;
    private String value;

    public final void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public final void setDate(java.sql.Date date) {
        this.date = date;
    }

    public final void setIds(Vector ids) {
        this.ids = ids;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final void setSelection(Vector selection) {
        this.selection = selection;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
