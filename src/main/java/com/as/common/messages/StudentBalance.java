/*
 * Serializable pair of a student id and the amount still owed, read through final getters.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;

/** What a student still owes. */
public class StudentBalance implements Serializable {
    private static final long serialVersionUID = 1L;

    private long studentId;
    /**
     * BigDecimal keeps exact amounts; null if never filled.
     */
    private BigDecimal outstanding;

    public final long getStudentId() { return studentId; }
    public final BigDecimal getOutstanding() { return outstanding; }
}
