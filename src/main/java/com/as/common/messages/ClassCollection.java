/*
 * Read-only totals for one class in one academic year, bounded by fromMonth and toMonth. No setter
 * or constructor is declared, so a fresh instance holds zeros and nulls.
 */
package com.as.common.messages;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/** A class's collection over a span of months (1 to 12): fees, charges and receipts. */
public class ClassCollection implements Serializable {
    private static final long serialVersionUID = 1L;

    private long classId;
    private long academicYearId;
    /**
     * The months are plain ints; nothing here checks their range or that fromMonth is not after
     * toMonth.
     */
    private int fromMonth;
    private int toMonth;
    private Date feeDate;
    private BigDecimal fees;
    private BigDecimal charges;
    private BigDecimal receipt;

    public final long getClassId() { return classId; }
    public final long getAcademicYearId() { return academicYearId; }
    public final int getFromMonth() { return fromMonth; }
    public final int getToMonth() { return toMonth; }
    public final Date getFeeDate() { return feeDate; }
    public final BigDecimal getFees() { return fees; }
    public final BigDecimal getCharges() { return charges; }
    public final BigDecimal getReceipt() { return receipt; }
}
