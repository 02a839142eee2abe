package com.as.common.messages;

import java.io.Serializable;

/**
 * The logged-in session the server sends with the login reply: the user, the company and their
 * settings.
 */
public class UserSession implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserAccount user;
    private String userType;
    private String userRole;
    private boolean fullAccess;
    private CompanyProfile company;
    private AppSettings settings;
    private AppConfig config;

    public final UserAccount getUser() {
        return user;
    }

    public final String getUserType() {
        return userType;
    }

    public final String getUserRole() {
        return userRole;
    }

    public final boolean hasFullAccess() {
        return fullAccess;
    }

    public final CompanyProfile getCompany() {
        return company;
    }

    public final AppSettings getSettings() {
        return settings;
    }

    public final AppConfig getConfig() {
        return config;
    }
}
