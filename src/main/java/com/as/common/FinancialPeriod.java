package com.as.common;

import java.io.Serializable;
import java.util.Date;

/** A financial year of the company: its id and first day. */
public class FinancialPeriod implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private Date fy_from_date;

    public final long getId() { return id; }
    public final Date getFy_from_date() { return fy_from_date; }
}
