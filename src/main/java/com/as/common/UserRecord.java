/*
 * Identifies a user within a company by company id, login id and a numeric user index, with a user
 * type string; every field is read-only through this class.
 */
package com.as.common;

/**
 * A user of a company.
 */
public class UserRecord extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long companyId;
    private String loginId;
    private long userIndex;
    private String userType;

    public final long getCompanyId() {
        return companyId;
    }

    public final String getLoginId() {
        return loginId;
    }

    public final long getUserIndex() {
        return userIndex;
    }

    public final String getUserType() {
        return userType;
    }
}
