package com.as.common;

import java.util.Date;
import java.util.Vector;

/** An account's entry of the asset property report: its asset records (item id, value). */
public class AccountRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    private String uuid;
    private Date date;
    private long accountId;
    private Vector assetRecords;

    public final String getUuid() { return uuid; }
    public final Date getDate() { return date; }
    public final long getAccountId() { return accountId; }
    public final Vector getAssetRecords() { return assetRecords; }
}
