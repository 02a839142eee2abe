/*
 * Carries one company order: its number and date, plus the company name, mobile and email that the
 * caller sets.
 */
package com.as.common.messages;

import java.util.Date;

/**
 * A company order (demo order) and its reply.
 */
public class CompanyOrderMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    /**
     * orderNo and orderDate have no setters, so on an instance built here they stay 0 and null.
     */
    private long orderNo;
    private Date orderDate;
    private String companyName;
    private String mobile;
    private String email;

    public final long getOrderNo() {
        return orderNo;
    }

    public final Date getOrderDate() {
        return orderDate;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
