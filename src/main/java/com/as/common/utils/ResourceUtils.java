package com.as.common.utils;

import com.as.common.messages.UserSession;

/**
 * Finds the resources a print shows.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The path of the logo printed for the user: the company's logo, null when it has none.
     */
    public static String getUserLogo(String userName) {
        UserSession session = GarleBexUtils.getSession();
        String logo = session == null ? null : session.getCompany().getLogo();
        return logo == null || logo.trim().equals("N.A.") ? null : logo;
    }
}
