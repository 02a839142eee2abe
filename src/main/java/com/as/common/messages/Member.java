package com.as.common.messages;

import java.io.Serializable;

/** A member of a money pool group. */
public class Member implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refNo;

    public final String getRefNo() { return refNo; }
}
