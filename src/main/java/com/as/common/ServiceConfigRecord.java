/*
 * Carries one call service configuration as a serializable message: account credentials, company
 * name, creation and validity dates, an id and a row count, each read through a final getter.
 */
package com.as.common;

import java.util.Date;

/**
 * A call service configuration.
 */
public class ServiceConfigRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private String userName;
    private String password;
    private String companyName;
    /**
     * Both dates are returned by reference, so a caller that changes a returned Date also changes
     * this record's value.
     */
    private Date creationDate;
    private Date validDate;
    private long id;
    private int rows;

    public final String getUserName() {
        return userName;
    }

    public final String getPassword() {
        return password;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final Date getCreationDate() {
        return creationDate;
    }

    public final Date getValidDate() {
        return validDate;
    }

    public final long getId() {
        return id;
    }

    public final int getRows() {
        return rows;
    }
}
