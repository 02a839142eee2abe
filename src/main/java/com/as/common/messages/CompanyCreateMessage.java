/*
 * Gathers the details of a new company: its name, contact, mobile, email and address. Only setters
 * are declared, so this class never reads the values back.
 */
package com.as.common.messages;

/**
 * A new company to create.
 */
public class CompanyCreateMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    /**
     * All five fields are null until their setters run.
     */
    private String companyName;
    private String contactName;
    private String mobile;
    private String email;
    private String address;

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
}
