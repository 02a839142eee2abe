/*
 * Bundles the user name, password, company id, host and a request code for a GST portal request;
 * every field is set-only in this class.
 */
package com.as.common.messages;

/**
 * GST portal credentials of a company.
 */
public class GstConfigMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String userName;
    private String password;
    private String companyId;
    private String host;
    /**
     * An int request code; it stays 0 when setRequestCode is never called.
     */
    private int requestCode;

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
