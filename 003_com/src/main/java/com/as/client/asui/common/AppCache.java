package com.as.client.asui.common;

import com.as.common.messages.AttributeDefinition;

import java.util.Hashtable;

/**
 * Definitions the client keeps for the session: attribute definitions by id.
 */
public final class AppCache {

    private static AppCache instance;
    private final Hashtable<Long, AttributeDefinition> attributeDefinitions = new Hashtable<>();

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    public Hashtable<Long, AttributeDefinition> getAttributeDefinitions() {
        return attributeDefinitions;
    }
}
