/*
 * Carries a lot's job card: the lot info id, the row Vector, lot name, number, date, article
 * number, tag and user name, all read-only here.
 */
package com.as.common.messages;

import java.util.Vector;

/** A job card of a lot: its rows by process and the lot header. */
public class JobCardMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private long lotInfoId;
    /**
     * Rows are a raw Vector returned by reference; lotDate is likewise handed out as the stored
     * mutable Date.
     */
    private Vector rows;
    private String lotName;
    private String lotNo;
    private java.util.Date lotDate;
    private String articleNo;
    private String tag;
    private String userName;

    public final long getLotInfoId() { return lotInfoId; }
    public final Vector getRows() { return rows; }
    public final String getLotName() { return lotName; }
    public final String getLotNo() { return lotNo; }
    public final java.util.Date getLotDate() { return lotDate; }
    public final String getArticleNo() { return articleNo; }
    public final String getTag() { return tag; }
    public final String getUserName() { return userName; }
}
