package com.as.common.messages;

import java.io.Serializable;

/** A student's account; charges to flagged accounts count as concessions. */
public class StudentAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private boolean flagged;

    public final long getId() { return id; }
    public final boolean isFlagged() { return flagged; }
}
