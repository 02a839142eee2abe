package com.as.client.asui.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** Values handed from one screen to another during the session, kept under a key. */
public final class SessionStore {

    private static SessionStore instance;

    private final Map<String, Object> values = new HashMap<>();

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The list kept under the key, or null. */
    public Vector getList(String key) {
        return (Vector) values.get(key);
    }

    public void remove(String key) {
        values.remove(key);
    }
}
