package com.as.client.asui.common;

import java.util.Vector;

/** The session's key and the item groups and items offered in lab mode. */
public final class SessionInfo {

    private static SessionInfo instance;

    private String sessionKey;
    private Vector groups;
    private Vector items;

    public static SessionInfo getInstance() {
        if (instance == null) {
            instance = new SessionInfo();
        }
        return instance;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** The item group names; every group is listed whatever the flag. */
    public Vector getGroups(boolean all) {
        return groups == null ? groups = new Vector() : groups;
    }

    public Vector getItems() {
        return items == null ? items = new Vector() : items;
    }
}
