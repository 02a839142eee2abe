/*
 * A read-only row describing one lot: the lot-info id and lot id, date, number, tag, article
 * number and user name. No setters exist, so each value stays at zero or null unless it is filled
 * in by deserialization.
 */
package com.as.common;

import java.io.Serializable;

/** A lot listed for a cost sheet. */
public class LotEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private long lotInfoId;
    private long lotId;
    private java.util.Date date;
    private String number;
    private String tag;
    private String articleNo;
    private String userName;

    public final long getLotInfoId() { return lotInfoId; }
    public final long getLotId() { return lotId; }
    public final java.util.Date getDate() { return date; }
    public final String getNumber() { return number; }
    public final String getTag() { return tag; }
    public final String getArticleNo() { return articleNo; }
    public final String getUserName() { return userName; }
}
