package com.as.common.admin;

import java.util.Date;

/**
 * A contact saved by a caller; a row of the caller contact report, attached by its id.
 */
public class CallerContact extends ProfessionalRecord {
    private static final long serialVersionUID = 1L;
    private long number;
    private String comment;
    private String company;
    private Date fy_from_date;
    private String userId;
    private long contactId;

    public final long getNumber() {
        return number;
    }

    public final String getComment() {
        return comment;
    }

    public final String getCompany() {
        return company;
    }

    public final Date getFy_from_date() {
        return fy_from_date;
    }

    public final String getUserId() {
        return userId;
    }

    public final long getContactId() {
        return contactId;
    }
}
