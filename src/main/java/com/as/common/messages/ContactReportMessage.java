/*
 * Holder whose contacts and records lists can be set and read, while the other inputs (ids, keys,
 * selection, credits, text, user, owner, date, amount, rows) have setters only. No field is
 * checked or derived from another.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A coordinator action request; its reply is the same message with the report records.
 */
public class ContactReportMessage extends ExtraInfoMessage {
    private static final long serialVersionUID = 1L;
    /**
     * Raw Vectors hold untyped elements, so readers must cast each one and a wrong cast fails only
     * when read, with ClassCastException.
     */
    private Vector contacts;
    private Vector records;
    private Vector ids;
    /**
     * Long ids default to 0 when not set, so 0 can't be told apart from a missing id.
     */
    private long keyId;
    private long referenceId;
    private Vector selection;
    private BigDecimal credits;
    private String text;
    private String userName;
    private long ownerId;
    /**
     * Uses java.sql.Date; setDate keeps the caller's mutable Date reference, so later changes by
     * the caller show here.
     */
    private java.sql.Date date;
    private BigDecimal amount;
    private int rows;

    public final Vector getContacts() {
        return contacts;
    }

    /**
     * Stores the Vector given, and getContacts returns that same object, so both sides share one
     * list.
     */
    public final void setContacts(Vector contacts) {
        this.contacts = contacts;
    }

    public final Vector getRecords() {
        return records;
    }

    public final void setRecords(Vector records) {
        this.records = records;
    }

    public final void setIds(Vector ids) {
        this.ids = ids;
    }

    public final void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public final void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public final void setSelection(Vector selection) {
        this.selection = selection;
    }

    public final void setCredits(BigDecimal credits) {
        this.credits = credits;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public final void setDate(java.sql.Date date) {
        this.date = date;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public final void setRows(int rows) {
        this.rows = rows;
    }
}
