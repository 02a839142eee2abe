package com.as.client.asui.common;

import java.util.Hashtable;

/**
 * Asset attributes and patient details kept on the client.
 */
public final class AppCache {

    private static AppCache instance;

    private final Hashtable assetAttributes = new Hashtable();
    private final Hashtable attributeDefinitions = new Hashtable();

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    /** Asset type id to its attribute values. */
    public Hashtable getAssetAttributes() {
        return assetAttributes;
    }

    /** Attribute id to its definition. */
    public Hashtable getAttributeDefinitions() {
        return attributeDefinitions;
    }

    /** The patients' details by patient id. */
    public ServiceLocator.People getPatientDetails() {
        return ServiceLocator.getInstance().getPatients();
    }
}
